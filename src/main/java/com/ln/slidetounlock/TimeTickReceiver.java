package com.ln.slidetounlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Brings the lock screen's clock up to date at each minute's tick.
 */
public class TimeTickReceiver extends BroadcastReceiver {
	final MainActivity activity;

	TimeTickReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.updateClock();
	}
}
