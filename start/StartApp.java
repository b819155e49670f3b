/*
 * The start: does the host's part of Android under Robolectric. The manifest's application runs
 * first, then its launcher activity; every activity it starts is followed. It prints the screen
 * it reaches (the activity and the texts it shows) and saves a PNG of it to target/screen.png.
 * The three server addresses point at the server stand-in on this machine before the launcher
 * opens. With -Dphone=<11 digits> it also logs in through the login screen with the code that
 * the stand-in prints. Not a test: the test command excludes it.
 */
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galmemex.xyrh.ui.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start();
		server.pointApp();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = follow(launch);

		String phone = System.getProperty("phone");
		if (phone != null && activity.findViewById(R.id.btnGetVerCode) != null) {
			((EditText) activity.findViewById(R.id.edt_phone)).setText(phone);
			activity.findViewById(R.id.btnGetVerCode).performClick();
			for (int i = 0; i < 100 && server.code(phone) == null; i++) {
				idle();
			}
			((EditText) activity.findViewById(R.id.edt_verCode)).setText(server.code(phone));
			idle();
			activity.findViewById(R.id.btnLogin).performClick();
			for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
				idle();
			}
			activity = follow(shadowOf(activity).getNextStartedActivity());
		}
		for (int i = 0; i < 20; i++) {
			idle();
		}

		System.out.println("Screen: " + activity.getClass().getSimpleName());
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Saved target/screen.png");
		server.stop();
	}

	/** Opens the intent's activity and each one it starts in turn; returns the last. */
	private Activity follow(Intent intent) throws Exception {
		Activity activity = null;
		while (intent != null) {
			Class<?> cls = Class.forName(intent.getComponent().getClassName());
			activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
			idle();
			intent = shadowOf(activity).getNextStartedActivity();
		}
		return activity;
	}

	private void idle() throws InterruptedException {
		ShadowLooper.idleMainLooper();
		Thread.sleep(50);
		ShadowLooper.idleMainLooper();
	}

	private void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
