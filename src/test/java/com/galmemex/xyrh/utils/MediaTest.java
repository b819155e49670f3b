/*
 * Robolectric checks of TMediaPlayer and TMediaRecord. ASycPlay builds its player on a thread
 * without a looper. setUp's create listener records that thread so await can join it before
 * anything is asserted. playOut advances the main looper's clock past the 185.4 s song so that
 * completion runs and its message reaches handler, which collects each message's what in got.
 */
package com.galmemex.xyrh.utils;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.galmemex.xyrh.ui.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
	private static final String SONG = "/sdcard/song.mp3";
	private final List<Integer> got = new ArrayList<>();
	/**
	 * This only runs when the main looper is idled, so got changes only inside playOut.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper(), m -> got.add(m.what));
	/**
	 * It is written by the worker thread from the create listener and read by the test thread.
	 */
	private volatile Thread worker;

	@Before
	public void setUp() {
		// Only sources registered this way load in the shadow player. The failed-load check relies
		// on an unregistered path.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG), new MediaInfo(185400, 0));
		// players made off the main thread are ASycPlay's: note its thread
		ShadowMediaPlayer.setCreateListener((mp, s) -> {
			// The test thread has the main looper, so a null looper marks the ASycPlay thread.
			if (Looper.myLooper() == null)
				worker = Thread.currentThread();
		});
	}

	/** Waits for the last ASycPlay thread to end. */
	private void await() throws InterruptedException {
		// It polls up to 500 × 10 ms = 5 s for the thread to appear, then joins it. Clearing
		// worker makes the next await wait for the next play's thread.
		for (int i = 0; i < 500 && worker == null; i++)
			Thread.sleep(10);
		worker.join(5000);
		worker = null;
	}

	private void playOut() {
		// 186 s is past the 185400 ms duration, so completion fires.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(186));
	}

	@Test
	public void playsPausesRestartsAndStops() throws Exception {
		TMediaPlayer p = new TMediaPlayer();
		p.ASycPlay(SONG, handler);
		await();
		assertTrue(p.isPlaying());
		assertEquals(SONG, p.getUrl());
		p.doPause();
		assertTrue(p.isPause());
		p.doReStart();
		assertTrue(p.isPlaying());
		playOut();
		assertEquals(Arrays.asList(100013), got);
		MediaPlayer done = p.mediaPlayer;
		// The duration is given in whole seconds: 185400 ms gives 185.
		assertEquals(185, p.getDur(SONG));
		assertEquals(State.END, shadowOf(done).getState());
		MediaPlayer mp = p.mediaPlayer;
		p.DoStop();
		assertEquals(State.END, shadowOf(mp).getState());
	}

	@Test
	public void completionIsReportedWithTheCallersMarkButNotForAnAssetWithoutOne() throws Exception {
		AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getResources().openRawResourceFd(R.drawable.logo);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
				fd.getLength()), new MediaInfo(1000, 0));
		TMediaPlayer p = new TMediaPlayer();
		// The mark 7 comes back as the completion message's what.
		p.ASycPlay(SONG, 7, handler);
		await();
		MediaPlayer first = p.mediaPlayer;
		playOut();
		p.ASycPlay(fd, 8, handler);
		await();
		assertEquals(State.END, shadowOf(first).getState());
		playOut();
		// An asset played without a mark reports nothing on completion, so got ends as [7, 8].
		p.ASycPlay(fd, handler);
		await();
		assertTrue(p.isPlaying());
		playOut();
		assertEquals(Arrays.asList(7, 8), got);
	}

	@Test
	public void failedLoadKeepsTheUrlAndGetDurStopsPlayback() throws Exception {
		TMediaPlayer p = new TMediaPlayer();
		// A new player reports paused before anything has played.
		assertTrue(p.isPause());
		p.ASycPlay(SONG, handler);
		await();
		MediaPlayer first = p.mediaPlayer;
		// A path that fails to load still ends the previous player and leaves getUrl at the last
		// good path.
		p.ASycPlay("/sdcard/missing.mp3", handler);
		await();
		assertEquals(State.END, shadowOf(first).getState());
		assertEquals(SONG, p.getUrl());
		p.ASycPlay(SONG, handler);
		await();
		MediaPlayer playing = p.mediaPlayer;
		// getDur also stops the player that is currently playing.
		assertEquals(185, p.getDur(SONG));
		assertEquals(State.END, shadowOf(playing).getState());
		assertFalse(p.isPlaying());
	}

	@Test
	public void playsInQuickSuccessionLeaveOnlyTheLastPlaying() throws Exception {
		List<MediaPlayer> made = new CopyOnWriteArrayList<>();
		List<Thread> threads = new CopyOnWriteArrayList<>();
		CountDownLatch both = new CountDownLatch(2);
		// the first play waits inside its new player for the second play to make one too
		ShadowMediaPlayer.setCreateListener((mp, s) -> {
			if (Looper.myLooper() != null)
				return;
			made.add(mp);
			threads.add(Thread.currentThread());
			both.countDown();
			try {
				both.await(300, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
			}
		});
		TMediaPlayer p = new TMediaPlayer();
		p.ASycPlay(SONG, handler);
		p.ASycPlay(SONG, handler);
		// It waits until both workers have registered, so the joins cover both.
		for (int i = 0; i < 500 && threads.size() < 2; i++)
			Thread.sleep(10);
		for (Thread t : threads)
			t.join(5000);
		// The first player made is ended, and the second is the one left current and playing.
		assertEquals(State.END, shadowOf(made.get(0)).getState());
		assertSame(made.get(1), p.mediaPlayer);
		assertTrue(p.isPlaying());
	}

	@Test
	public void recordsAmrFromTheMicToTheFile() {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.amr");
		// create returns a recorder that is already prepared with the microphone, AMR-NB and 8000
		// bit/s settings.
		TMediaRecord r = TMediaRecord.create(f);
		ShadowMediaRecorder s = shadowOf(r.mediaRecorder);
		assertEquals(ShadowMediaRecorder.STATE_PREPARED, s.getState());
		assertEquals(f.toString(), s.getOutputPath());
		assertEquals(MediaRecorder.AudioSource.MIC, s.getAudioSource());
		assertEquals(MediaRecorder.OutputFormat.AMR_NB, s.getOutputFormat());
		assertEquals(MediaRecorder.AudioEncoder.AMR_NB, s.getAudioEncoder());
		assertEquals(8000, s.getAudioEncodingBitRate());
		r.start();
		assertTrue(r.isRecording());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, s.getState());
		r.stop();
		assertFalse(r.isRecording());
		r.release();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, s.getState());
	}
}
