/*
 * Plays a ringing sound on the ring stream each time the service is started and, when the ring
 * volume is below 65% of maximum, starts a looping vibration. It schedules no stop of its own:
 * playback and vibration end only when the service is destroyed, which cancels the vibrator and
 * releases the player.
 */
package com.torbedex.behealth.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Vibrator;

import com.torbedex.behealth.R;
import com.torbedex.behealth.utils.AppLogger;

public class SoundRingService extends Service{

	MediaPlayer mp ;
	private String tag="soundservice";
	Vibrator vibrator;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		mp = new MediaPlayer();
	}
	
	@Override
	public void onDestroy() 
	{
		
		vibrator.cancel();
		mp.stop();
		mp.release();
	}
	
	@Override
	public void onStart(Intent intent, int startid)
	{
		
		
	}

	public int onStartCommand(Intent intent, int flags, int startId)
	{
		Resources res = this.getResources();
		
			AssetFileDescriptor afd = res.openRawResourceFd(R.raw.sound_ring);
			try
			{
				
			 // Resetting lets the same player take a new data source when the service is started
			 // again.
			 mp.reset();
			 mp.setAudioStreamType(AudioManager.STREAM_RING);
			 mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			 afd.close();
			 mp.prepare();
			 mp.start();
				
			}
			catch(Exception e)
			{
				 // Load or playback failures are only logged; vibration is still decided below.
				 AppLogger.log("MediaPlayer",e.getMessage());
			}
		
									AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);  
			          double currentVolume = audio.getStreamVolume(AudioManager.STREAM_RING);  
			          double maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_RING);  
			          // Volumes are doubles so the division keeps its fraction; at 3 of 7 the
			          // ratio is 0.43 and vibration starts.
			          double  SoundRatio = (currentVolume/maxVolume);     
			          if(SoundRatio    <   0.65)
			        	  
			          {
			        	  long[] pattern = {2000,1000,2000,1000,2000,1000,2000,1000,2000,1000}; // wait , vibrate, sleep, vibrate, sleep, vibrate, sleep, vibrate

			        	  // Repeat index 6 keeps the pattern looping from that entry until
			        	  // onDestroy cancels it.
			        	  vibrator.vibrate(pattern, 6);
			          }
			          AppLogger.log("AudioManager",currentVolume+"/////"+ maxVolume+"////"+  SoundRatio);
			                      
			
			
			
			
			
			
			return Service.START_NOT_STICKY;//DONT RUN SERVER AGAIN AFTER DELETD
	
	}
}
