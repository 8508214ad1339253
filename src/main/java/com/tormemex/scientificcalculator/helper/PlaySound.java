package com.tormemex.scientificcalculator.helper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.tormemex.scientificcalculator.activities.R;

/**
 *  This class is used to reproduce click sound according 
 *  to the boolean value set in shared preferences
 */
public class PlaySound extends Application{
	private static MediaPlayer clickPlayer;
	private static SharedPreferences prefs;
	/**
	 * Holds the stream volume read just before the click, so the level can be put back afterwards.
	 */
	static int initVolume;	

	@Override
	public void onCreate() {
        super.onCreate();
		try{
			// clickPlayer stays null if this fails, and playClickSound then plays no sound.
			clickPlayer = MediaPlayer.create(this, R.raw.button_output);
		}catch(Exception e){
			e.printStackTrace();
		}
	    prefs = getMyPrefrences(this);
	}
	
	/*
	 * returns the shared preferences relating this application
	 * */
	private SharedPreferences getMyPrefrences(Context mContext){
		return this.getSharedPreferences("pref_name", MODE_PRIVATE);
	}

	/*
	 * it sets the volume of the application to half of the media volume so that 
	 * the sound isn't too loud
	 * */
	public static void setVolume(Context mContext){
		AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		initVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	    // Integer halving, e.g. a level of 7 becomes 3.
	    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, initVolume/2, 0);
	}
	
	public static void setInitVolume(Context mContext){
		AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, initVolume, 0);
	}
	
	// this is basically called whenever there is a button event
	public static void playClickSound(Context mContext){
		setVolume(mContext);
		Logger.print("Click sound");
		if(clickPlayer != null){
			// prefs is set only in onCreate, so this Application class must be the one named in
			// the manifest.
			if(prefs.getBoolean("app sound calculator", true)){
				clickPlayer.start();
			}
		}
		setInitVolume(mContext);
	}
	
}
