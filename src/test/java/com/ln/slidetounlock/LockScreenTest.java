/*
 * Opens the lock screen under Robolectric with settings written to its preferences file first. It
 * checks the wallpaper, tip, clock, date, battery text and particle count. It drives the slider
 * with touch events to cover unlocking and springing back, and checks how Back behaves. The
 * default time zone is changed by one test and restored after every test.
 */
package com.ln.slidetounlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToneGenerator;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenTest {
	/**
	 * Captured once, so restoreZone can undo the midnight test's zone.
	 */
	static final TimeZone ZONE = TimeZone.getDefault();
	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences preferences = app.getSharedPreferences("sharepreference", Context.MODE_MULTI_PROCESS);

	/**
	 * The home extra is always set. The theme flag separates the preview from the real lock
	 * screen.
	 */
	MainActivity open(boolean theme) {
		Intent intent = new Intent(app, MainActivity.class).putExtra("home", true).putExtra("theme", theme);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/**
	 * Formats the current time in the default zone, as the clock under test is expected to.
	 */
	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/**
	 * Particles are added as siblings of the particle layer, so any children of that parent beyond
	 * four are counted as particles.
	 */
	int particles(MainActivity activity) {
		return ((ViewGroup) activity.findViewById(R.id.particle_layer).getParent()).getChildCount() - 4;
	}

	/**
	 * The touch goes down at x 0, moves to the given fraction of the width and lifts there. The
	 * tip must be hidden mid-drag once the move broadcast is delivered. The one-second idle lets
	 * the release or the slide-down animation finish; a fraction of 1 reaches the maximum and
	 * unlocks.
	 */
	void drag(MainActivity activity, float fraction) {
		SeekBar slider = (SeekBar) activity.findViewById(R.id.slide_button);
		slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, slider.getWidth() * fraction, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, activity.tipText.getVisibility());
		slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, slider.getWidth() * fraction, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(ZONE);
	}

	@Test
	public void showsSettingsClockDateBatteryAndParticles() {
		preferences.edit().putInt("background", R.drawable.a3).putString("unlocktips", "Swipe me")
				.putBoolean("timeformat", false).commit();
		MainActivity activity = open(false);
		// The top-left pixel must match the a3 wallpaper stored above.
		assertEquals(0xFF5E2E52, ((BitmapDrawable) activity.wallpaperImage.getDrawable()).getBitmap().getPixel(0, 0));
		assertEquals("Swipe me", activity.tipText.getText().toString());
		assertEquals(now("h:mm"), activity.timeText.getText().toString());
		assertEquals(now("a"), activity.amPmText.getText().toString());
		assertEquals(now("EEEE, MMMM d"), activity.dateText.getText().toString());
		// Fireflies are left at their default here, and eight particles are expected.
		assertEquals(8, particles(activity));
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 17).putExtra(BatteryManager.EXTRA_SCALE, 20));
		// Clearing the clock proves that the tick below refills it.
		activity.timeText.setText("");
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		// 17 of a scale of 20 is 1700 / 20 = 85 percent.
		assertEquals("85%", activity.statusText.getText().toString());
		assertEquals(now("h:mm"), activity.timeText.getText().toString());
	}

	@Test
	public void twentyFourHourClockReadsZeroAfterMidnightAndFireflyOffEmitsNothing() {
		// Milliseconds per day, as a long, so the product and the offsets below cannot overflow.
		long day = 24 * 3600 * 1000L;
		// A zone where it is now half past midnight.
		long offset = (day + 1800 * 1000L - System.currentTimeMillis() % day) % day;
		// The offset needed is the time from now, in UTC, to 00:30: at 23:00 UTC it is 1.5 h.
		// Offsets over half a day wrap negative, so at 10:00 UTC 14.5 h becomes -9.5 h.
		// SimpleTimeZone here has no daylight saving to shift it.
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "test"));
		preferences.edit().putBoolean("firefly", false).commit();
		MainActivity activity = open(false);
		// With timeformat left at its default, the hour reads "0:" and the AM/PM text stays empty.
		assertTrue(activity.timeText.getText().toString().startsWith("0:"));
		assertEquals("", activity.amPmText.getText().toString());
		assertEquals(0, particles(activity));
	}

	@Test
	public void slideToTheEndUnlocksWithSoundAndVibration() {
		MainActivity activity = open(false);
		drag(activity, 1);
		// Sound and vibration are at their defaults, so one tone and a 100 ms vibration are
		// expected before finishing.
		assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
		assertEquals(100, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void slideWithSoundAndVibrationOffIsSilent() {
		preferences.edit().putBoolean("locksound", false).putBoolean("lockvibration", false).commit();
		MainActivity activity = open(false);
		drag(activity, 1);
		assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
		assertEquals(0, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shortSlideSpringsBackAndShowsTheTip() {
		MainActivity activity = open(false);
		drag(activity, 0.5f);
		// Let go at half way, the tip must be shown again and the slider must be back at 0 without
		// finishing.
		assertEquals(View.VISIBLE, activity.tipText.getVisibility());
		assertEquals(0, ((SeekBar) activity.findViewById(R.id.slide_button)).getProgress());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backIsIgnoredOnTheLockScreenButClosesThePreview() {
		// Without the theme extra Back does nothing, while the preview finishes on Back.
		MainActivity lock = open(false);
		lock.onBackPressed();
		assertFalse(lock.isFinishing());
		MainActivity preview = open(true);
		preview.onBackPressed();
		assertTrue(preview.isFinishing());
	}
}
