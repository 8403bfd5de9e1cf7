package com.ln.slidetounlock;

import android.view.animation.Animation;

/**
 * Closes the lock screen once its slide container has moved down.
 */
public class SlideAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;

	SlideAnimationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
