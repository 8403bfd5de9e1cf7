package com.ln.slidetounlock;

import android.content.Intent;

/**
 * Turns the slide of the lock screen's SlideButton into the broadcasts that UnlockReceiver acts on.
 */
public class SlideButtonListener {
	final MainActivity activity;

	SlideButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	void send(String action) {
		activity.sendBroadcast(new Intent("com.ln.slidetounlock." + action));
	}

	public void onSlide() {
		send("ACTION_MOVE");
	}

	public void onRelease() {
		send("ACTION_UP");
	}

	public void onUnlock() {
		send("ACTION_UNLOCK");
	}
}
