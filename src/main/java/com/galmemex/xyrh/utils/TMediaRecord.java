/*
 * Records microphone audio as AMR narrowband into a given file through one Android MediaRecorder.
 * The private constructor configures and prepares the recorder, and create() keeps the instance
 * only when prepare succeeded. Callers then run start(), stop() and release() in that order, and
 * release() drops the recorder, so the object cannot be used afterwards.
 */
package com.galmemex.xyrh.utils;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class TMediaRecord {
	private boolean isReady = false;
	private boolean isRecording = false;
	
	private File file;
	MediaRecorder mediaRecorder;
	
	/**
	 * Returns null when prepare() fails, after releasing the recorder, so a non-null result is
	 * always prepared and ready for start().
	 */
	public static TMediaRecord create(File file){
		TMediaRecord re = new TMediaRecord(file);
		if (!re.isReady()) re.release();
		return re.isReady() ? re : null;
	}
	
	private TMediaRecord(File file){
		this.file = file;
		mediaRecorder = new MediaRecorder();
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mediaRecorder.setAudioEncodingBitRate(8000);
		// MediaRecorder needs the source and format set before the encoder and output file, and
		// all of them set before prepare(); otherwise prepare() fails and isReady stays false.
		mediaRecorder.setOutputFile(file.toString());

		try {
			mediaRecorder.prepare();
			isReady = true;
		} catch (IllegalStateException e) {
			isReady = false;
			e.printStackTrace();
		} catch (IOException e) {
			isReady = false;
			e.printStackTrace();
		}		
	}
	
	public File getFile() { return file; }
	public boolean isReady() { return isReady; }
	public boolean isRecording() { return isRecording; }
	
	public void start(){
		mediaRecorder.start();
		isRecording = true;
	}
	
	public void stop(){
		try{
			// If stop() throws, for example when no data was recorded, the exception is swallowed
			// and isRecording stays true.
			mediaRecorder.stop();
			isRecording = false;			
		}catch(Exception ignore){
		}
	}
	
	public void release(){
		mediaRecorder.release();
		mediaRecorder = null;
	}
}
