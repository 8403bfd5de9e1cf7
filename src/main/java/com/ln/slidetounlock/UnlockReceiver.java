package com.ln.slidetounlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.view.View;

/**
 * Acts on the slide broadcasts of SlideButtonListener: a drag hides the tip text, letting go early
 * shows it again, and the unlock plays the sound and vibrates as set, then slides the container down.
 */
public class UnlockReceiver extends BroadcastReceiver {
	final MainActivity activity;

	UnlockReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.ln.slidetounlock.ACTION_MOVE")) {
			activity.tipText.setVisibility(View.INVISIBLE);
		} else if (intent.getAction().equals("com.ln.slidetounlock.ACTION_UP")) {
			activity.tipText.setVisibility(View.VISIBLE);
		} else {
			// The defaults match the ones SettingActivity reads for the same keys.
			if (activity.preferences.getBoolean("locksound", true)) {
				new ToneGenerator(AudioManager.STREAM_SYSTEM, 100).startTone(ToneGenerator.TONE_PROP_ACK, 150);
			}
			if (activity.preferences.getBoolean("lockvibration", true)) {
				((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
			}
			activity.animateContainerDown();
		}
	}
}
