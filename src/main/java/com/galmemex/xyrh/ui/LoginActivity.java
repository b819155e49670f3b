/*
 * Logs a user in with a phone number and a verification code. The get-code button needs an
 * 11-character phone; it sends the request, disables itself and starts a countdown. A successful
 * code response enables the login button. A successful check stores the user id, phone and login
 * time in App and TSharedPreferences, then opens XYRHActivity and closes this screen. Server
 * replies arrive through showDetailData, keyed by tag.
 */
package com.galmemex.xyrh.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galmemex.xyrh.app.App;
import com.galmemex.xyrh.bean.TStatusRes;
import com.galmemex.xyrh.utils.TSharedPreferences;
import com.galmemex.xyrh.utils.Utils;
import com.galmemex.xyrh.widget.MyToast;

public class LoginActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login);
		initView();

		findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("url","http://203.0.113.20:8090/xycommon/proctol/agree_xywh.php");
				intent.putExtra("title", "用户使用协议");
				intent.setClass(LoginActivity.this, WebViewActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void showDetailData(int tag, Object obj) {
			if (tag == requestUrl.TAG_CHECKVERCODE) {   //登陆
				TStatusRes res = (TStatusRes) obj;

				// Status 0 means success, and value then carries the user id; for any other
				// status, value is the text shown in the toast.
				if (res.status == 0) {
					
					// The phone is read from the field again when the response arrives, so it is
					// the field's current text that gets stored.
					String phone =((EditText)findViewById(R.id.edt_phone)).getText().toString();
					
					App.user_id = res.value;
					App.phone = phone;
					
					TSharedPreferences.setParam(this, "user_id", res.value);
					TSharedPreferences.setParam(this, "user_phone", phone);
					TSharedPreferences.setParam(this, "login_date", Utils.getCurTime());
					
					
					Intent intent = new Intent(this, XYRHActivity.class);
					startActivity(intent);
					finish();
				} else {
					MyToast.show1(this, res.value);
				}

			} else if (tag == requestUrl.TAG_GETVERCODE) { //获取验证码
				TStatusRes res = (TStatusRes) obj;
				if (res.status == 0) {
					findViewById(R.id.btnLogin).setEnabled(true);
					MyToast.show1(this, "验证码已发送");
				} else {
					MyToast.show1(this, res.value);
				}
			}
	}

	/*倒计时*/
	protected Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Runs on the thread that created the activity, because the no-argument Handler binds
			// to that thread's looper, so views can be changed here. what 0 carries the remaining
			// seconds; at zero or below the button is re-enabled and its label cleared.
			int what = msg.what;
			
			try{
			if (what == 0) {
				int time = Integer.parseInt(msg.obj.toString());

				if (time <= 0) {
					findViewById(R.id.btnGetVerCode).setEnabled(true);
					((TextView) findViewById(R.id.btnGetVerCode))
							.setText("");
				} else {
					((TextView) findViewById(R.id.btnGetVerCode))
							.setText(time + "");
				}
			}

			}catch(Exception ex){
				
			}
		}
	};

	private void getTime() {
		new Thread() {
			@Override
			public void run() {
				super.run();

				// The counter drops before each send, so messages carry 59, 58 and so on down to
				// -1, one per second. The loop stops early once the activity is finishing.
				int time = 60;
				while (time >= 0 && !isFinishing()) {
					time--;

					try {
						mHandler.obtainMessage(0, time).sendToTarget();
						sleep(1000);
					} catch (Exception ex) {

					}
				}

			}
		}.start();
	}

	private void initView() {
		findViewById(R.id.btnGetVerCode).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String phone =((EditText)findViewById(R.id.edt_phone)).getText().toString();

						if (phone != null
								&& phone.length() == 11) {
							requestUrl.getVerCode(phone);
							// Keeping the button disabled prevents a second countdown thread until
							// handleMessage re-enables it at zero.
							findViewById(R.id.btnGetVerCode).setEnabled(false);
							getTime();
						}
					}
				});

		// Login stays disabled until a code request has succeeded.
		findViewById(R.id.btnLogin).setEnabled(false);
		findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone =((EditText)findViewById(R.id.edt_phone)).getText().toString();
				String ver_code =((EditText)findViewById(R.id.edt_verCode)).getText().toString();
				
				if (phone != null && phone.length() == 11) {
					if (ver_code != null) {
						requestUrl.checkVerCode(phone, ver_code);
					}
				}
			}
		});

	}
}
