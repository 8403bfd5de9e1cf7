/*
 * Runs the lock service under Robolectric, whose shadows record started and stopped activities and
 * services and registered receivers. The first test follows one service through screen-off, each
 * call state and destruction. The second starts from boot-completed alone. Both end in
 * assertLockScreenStarted.
 */
package com.ln.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ln.slidetounlock.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
	Application app = RuntimeEnvironment.getApplication();
	ShadowApplication shadowApp = shadowOf(app);

	/**
	 * Pops the oldest recorded activity start, so it fails if nothing was started. Android
	 * requires the new-task flag to start an activity from outside an activity.
	 */
	void assertLockScreenStarted() {
		Intent started = shadowApp.getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("home", false));
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void screenOffShowsLockScreenAndCallsPauseTheService() {
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// A second screen-off is sent, but only the first recorded start is examined afterwards.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Broadcasts reach their receivers through the main looper, so it is idled before anything
		// is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertLockScreenStarted();
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		assertTrue(shadowOf(telephony).getListener() instanceof CallStateListener);
		for (int state : new int[] {TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK}) {
			shadowOf(telephony).setCallState(state);
			// Each busy state must stop the service exactly once: the second poll returning null
			// rules out a duplicate stop.
			assertEquals(MyService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
			assertNull(shadowApp.getNextStoppedService());
		}
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(MyService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		service.destroy();
		// After destroy no screen-off receiver may remain, because onDestroy unregisters the one
		// that onCreate registered.
		assertTrue(shadowApp.getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).isEmpty());
	}

	@Test
	public void bootDisablesKeyguardAndShowsLockScreen() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
		assertFalse(shadowOf(keyguard.newKeyguardLock("check")).isEnabled());
		assertLockScreenStarted();
	}
}
