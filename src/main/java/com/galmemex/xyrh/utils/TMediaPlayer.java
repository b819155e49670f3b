/*
 * Wraps one MediaPlayer that each play request replaces. The ASycPlay variants return at once, and
 * a new thread takes this object's lock, stops and releases the current player, prepares a new one
 * and starts it. Completion can post a message to a Handler. The other methods share the lock and
 * swallow errors.
 */
package com.galmemex.xyrh.utils;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;

public class TMediaPlayer {
	/**
	 * Reassigned by the plays and getDur, so a reference kept outside can end up pointing at a
	 * released player.
	 */
	public MediaPlayer mediaPlayer=null;
	/**
	 * Holds the last String path that started playing; asset plays leave it unchanged.
	 */
	private String url = "";

	public TMediaPlayer() {
		mediaPlayer = new MediaPlayer();
	}
	
	/**
	 * The field still points at the released player afterwards, so later calls on it fail inside
	 * their try blocks and are ignored.
	 */
	public synchronized void DoStop(){
		try {
			mediaPlayer.stop();
			mediaPlayer.release();
		} catch (Exception er) {

		}
	}
	
	public synchronized void doPause() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.pause();
			}
		} catch (Exception er) {

		}
	}

	public synchronized void doClear() {
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
				mediaPlayer.release();
			} catch (Exception er) {

			}
		}
	}
	
	public synchronized int getDur(String path){
		int i=0;
		// The player is replaced by a new one prepared from path; 0 comes back when no player
		// existed on entry or path cannot be prepared.
		if (mediaPlayer != null) {
			try {
			if(mediaPlayer!=null)
				{
					if(mediaPlayer.isPlaying())
						mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer=null;
				}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
				
			// getDuration is in milliseconds, and integer division truncates, so 95500 gives 95.
			// The new player stays prepared but is not started.
			i=mediaPlayer.getDuration()/1000;
				
			} catch (Exception e) {
				
			}
		}
		return i;
	}
	public synchronized void doReStart() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}
		} catch (Exception er) {

		}
	}
	
	public synchronized boolean isPlaying(){
		boolean res=false;
		try {
			if (mediaPlayer!=null&&mediaPlayer.isPlaying()) {
				res=true;
			}
		} catch (Exception er) {

		}
		return res;
	}

	public synchronized boolean isPause() {
		boolean res = false;
		try {
			if (mediaPlayer != null) {
				// True whenever a player exists and is not playing, which includes stopped or
				// never-started players.
				res = !mediaPlayer.isPlaying();
			}
		} catch (Exception er) {

		}
		return res;
	}

	public void ASycPlay(final String mpath,final Handler mHandler){
		// prepare() blocks, so loading and starting run on a separate thread; the previous player
		// is stopped first. Each play holds this object's lock, so plays run one after another.
		new Thread() {
			public void run() {
				super.run();
		synchronized (TMediaPlayer.this) {
		try {
			DoStop();
			
			mediaPlayer = new MediaPlayer();
			mediaPlayer
					.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
	
							if (mHandler != null) {
								// Completion arrives as a message whose what is 100013, handled on
								// the Handler's own thread.
								mHandler.obtainMessage(
										100013)
										.sendToTarget();
							}
	
						}
					});
			mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
	
				}
			});
			mediaPlayer.setDataSource(mpath);
			mediaPlayer.prepare();
	
			mediaPlayer.start();
			// Set only after start succeeds, so a failed play keeps the previous path.
			url = mpath;
		} catch (Exception e) {

		}
		}
		}
		}.start();
	}
	
	public void ASycPlay(final AssetFileDescriptor file,final Handler mHandler){
		new Thread() {
			public void run() {
				super.run();
		synchronized (TMediaPlayer.this) {
		try {
			DoStop();
			
			mediaPlayer = new MediaPlayer();
			// This variant reports nothing on completion, and mHandler is unused.
			mediaPlayer
					.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
	
						}
					});
			mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
	
				}
			});
			// Only the asset's byte range, from its start offset for its length, is read from the
			// shared descriptor.
			mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
			mediaPlayer.prepare();
	
			mediaPlayer.start();
		} catch (Exception er) {

		}
		}
		}
		}.start();
	}
	public void ASycPlay(final AssetFileDescriptor file,final int mMark,final Handler mHandler){
		new Thread() {
			public void run() {
				super.run();
		synchronized (TMediaPlayer.this) {
		try {
			DoStop();
			
			mediaPlayer = new MediaPlayer();
			mediaPlayer
					.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
	
						if (mHandler != null) {
							// The caller picks the completion message's what through mMark.
							mHandler.obtainMessage(mMark).sendToTarget();
						}
	
						}
					});
			mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
	
				}
			});
			mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
			mediaPlayer.prepare();
	
			mediaPlayer.start();
		} catch (Exception er) {

		}
		}
		}
		}.start();
	}
	


	public String getUrl() {
		return url;
	}
	
	/**
	 * Same flow as the first String variant, but completion posts mMark instead of 100013.
	 */
	public void ASycPlay(final String mpath,final int mMark,final Handler mHandler){
		new Thread() {
			public void run() {
				super.run();
		synchronized (TMediaPlayer.this) {
		try {
			DoStop();
			
			mediaPlayer = new MediaPlayer();
			mediaPlayer
					.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
	
						if (mHandler != null) {
							mHandler.obtainMessage(
									mMark).sendToTarget();
						}
	
						}
					});
			mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
	
				}
			});
			mediaPlayer.setDataSource(mpath);
			mediaPlayer.prepare();
	
			mediaPlayer.start();
			url = mpath;
		} catch (Exception e) {

		}
		}
		}
		}.start();
	}
}
