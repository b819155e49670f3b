/*
 * Robolectric checks of WaitingDialog, ImageAnima and MyToast's animated loading dialog, each run
 * in a new Activity built by setUp. They check the dialog prompts, that the waiting dialog cannot
 * be cancelled, the frame order and 100 ms timing of the loading images, and that dismissing
 * clears the dialog.
 */
package com.galmemex.xyrh.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmemex.xyrh.constants.Configs;
import com.galmemex.xyrh.ui.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	private Activity a;

	@Before
	public void setUp() {
		a = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static void prompts(Dialog d, String zang, String han) {
		assertEquals(zang, ((ZangTextView) d.findViewById(R.id.textview_dialog)).getText().toString());
		assertEquals(han, ((TextView) d.findViewById(R.id.textview_dialog_han)).getText().toString());
	}

	@Test
	public void waitingDialogShowsBothPromptsAndCannotBeCancelled() {
		WaitingDialog d = new WaitingDialog(a, "བོད", "请稍候");
		d.show();
		prompts(d, "བོད", "请稍候");
		// A back press leaves the dialog showing.
		d.onBackPressed();
		assertTrue(d.isShowing());
		assertFalse(shadowOf(d).isCancelableOnTouchOutside());
	}

	@Test
	public void waitingDialogShowWithPromptsBeforeAndAfterCreation() {
		WaitingDialog d = new WaitingDialog(a, "", "");
		// show with prompts sets both texts on the first show, and again after a dismiss.
		d.show("བོད", "加载");
		prompts(d, "བོད", "加载");
		d.dismiss();
		d.show("ཡིག", "保存");
		assertTrue(d.isShowing());
		prompts(d, "ཡིག", "保存");
	}

	@Test
	public void imageAnimaShowsFramesFromFirstInTurnEvery100msAndWrapsToFirst() {
		ImageView iv = new ImageView(a);
		a.setContentView(iv);
		int[] f = Configs.loadingImages;
		// Nothing keeps this object; constructing it starts the frames on iv.
		new ImageAnima(iv, f);
		List<Integer> shown = new ArrayList<>();
		for (int i = 0; i < 7; i++) {
			shown.add(shadowOf(iv.getDrawable()).getCreatedFromResId());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// Seven samples 100 ms apart expect five frames, then a wrap back to f[0] and f[1].
		assertEquals(Arrays.asList(f[0], f[1], f[2], f[3], f[4], f[0], f[1]), shown);
	}

	@Test
	public void loadingDialogAnimatesTheLoadingImagesUntilDismissed() {
		TMyDialog t = MyToast.createAnimDialog(a);
		Dialog d = t.showDialog;
		assertTrue(d.isShowing());
		AnimationDrawable anim = (AnimationDrawable) ((ImageView) d.findViewById(R.id.img)).getDrawable();
		// TMyDialog exposes the drawable it started.
		assertSame(t.animaDrawable, anim);
		assertTrue(anim.isRunning());
		assertFalse(anim.isOneShot());
		assertEquals(Configs.loadingImages.length, anim.getNumberOfFrames());
		for (int i = 0; i < anim.getNumberOfFrames(); i++) {
			assertEquals(Configs.loadingImages[i], shadowOf(anim.getFrame(i)).getCreatedFromResId());
			assertEquals(100, anim.getDuration(i));
		}
		t.dismiss();
		assertFalse(d.isShowing());
		// dismiss also clears showDialog.
		assertNull(t.showDialog);
	}
}
