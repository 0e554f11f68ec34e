/*
 * Plays a short raw sound once on the ring stream each time the service is started, as a
 * foreground service with a notification. The one MediaPlayer from onCreate is reused by every
 * start. A repeating vibration is added when the ring volume is low. A stop is scheduled five
 * seconds later, and onDestroy then cancels the vibration and releases the player.
 */
package com.torbedex.behealth.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;

import com.torbedex.behealth.R;
import com.torbedex.behealth.notification.SystemNotifications;
import com.torbedex.behealth.utils.AppLogger;

public class SoundNotifyService extends Service {

	MediaPlayer mp;
	private String tag = "SoundNotifyService";
	Vibrator vibrator;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {

		// Goes foreground with notification id 56 before any sound plays.
		startForeground(56, SystemNotifications.foregroundNotification(this,
				R.drawable.ic_notifications_black_24dp, getString(R.string.app_name)));
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		mp = new MediaPlayer();

		
		
		
	}

	@Override
	public void onDestroy() {

		vibrator.cancel();
		mp.stop();
		mp.release();
	}

	@Override
	public void onStart(Intent intent, int startid) {

	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		Resources res = this.getResources();

		AssetFileDescriptor afd = res.openRawResourceFd(R.raw.quote_pops);
		try {

			// reset returns the reused player to its idle state, which setDataSource needs on the
			// second and later starts.
			mp.reset();
			mp.setAudioStreamType(AudioManager.STREAM_RING);
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			afd.close();
			mp.prepare();
			mp.start();

		} catch (Exception e) {
			// A failure to load or play is only logged; the volume check and the delayed stop
			// below still run.
			AppLogger.log("MediaPlayer", e.getMessage());
		}

		AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		double currentVolume = audio.getStreamVolume(AudioManager.STREAM_RING);
		double maxVolume = audio
				.getStreamMaxVolume(AudioManager.STREAM_RING);
		// Both volumes are doubles so integer division does not cut the ratio to zero; 4 of 7
		// gives 0.57, below 0.65, so vibration starts and loops until onDestroy cancels it.
		double SoundRatio = (currentVolume / maxVolume);
		if (SoundRatio < 0.65)

		{
			long[] pattern = { 2000, 1000, 2000, 1000, 2000, 1000, 2000, 1000,
					2000, 1000 }; // wait , vibrate, sleep, vibrate, sleep,
									// vibrate, sleep, vibrate

			vibrator.vibrate(pattern, 1);
		}
		AppLogger.log("AudioManager", currentVolume + "/////" + maxVolume
				+ "////" + SoundRatio);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				stopSelf();
			}
		}, 5000);

		return Service.START_NOT_STICKY;// DONT RUN SERVER AGAIN AFTER DELETD
	}
}
