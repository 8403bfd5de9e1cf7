package com.ln.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * The lock service. While it runs it keeps a LockScreenReceiver registered for SCREEN_OFF, which
 * reaches only receivers registered in code.
 */
public class MyService extends Service {
	final LockScreenReceiver receiver = new LockScreenReceiver();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
