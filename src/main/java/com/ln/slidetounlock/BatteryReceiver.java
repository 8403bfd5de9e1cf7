/*
 * Turns battery-changed broadcasts into text on the lock screen activity it is given.
 */
package com.ln.slidetounlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Shows the battery level in percent on the lock screen's status text.
 */
public class BatteryReceiver extends BroadcastReceiver {
	final MainActivity activity;

	BatteryReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// Multiplying before dividing keeps integer math from truncating: level 17 with scale 20
		// gives 1700 / 20 = 85, shown as "85%".
		activity.statusText.setText(level * 100 / scale + "%");
	}
}
