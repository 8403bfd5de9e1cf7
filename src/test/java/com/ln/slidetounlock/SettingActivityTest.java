/*
 * Tests the settings screen under Robolectric, with one activity set up per test. image reads
 * which resource a view's drawable came from. click clears the recorded starts so that it returns
 * only what its own click started, or null. The tests cover the switches saved on pause, saving
 * the tip and timeout, refused input, the wallpaper and preview chain, the outside intents and the
 * exit dialog.
 */
package com.ln.slidetounlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;

import com.ln.service.MyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest {
	static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.example.slidetounlock";
	Application app = RuntimeEnvironment.getApplication();
	ShadowApplication shadowApp = shadowOf(app);
	SharedPreferences preferences = app.getSharedPreferences("sharepreference", Context.MODE_MULTI_PROCESS);
	/**
	 * setup already starts the lock service, which the first test checks before clicking.
	 */
	ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
	SettingActivity activity = controller.get();

	int image(int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	Intent click(int id) {
		shadowApp.clearNextStartedActivities();
		activity.findViewById(id).performClick();
		return shadowApp.getNextStartedActivity();
	}

	@Test
	public void lockSwitchStopsAndStartsServiceAndIsSavedOnPause() {
		assertEquals(MyService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		click(R.id.lock_switch_button);
		// Switching off shows the off drawable and stops the service. The off value is only
		// checked after pause.
		assertEquals(R.drawable.off, image(R.id.lock_switch_button));
		assertEquals(MyService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
		controller.pause();
		assertFalse(preferences.getBoolean("lockscreen", true));
		click(R.id.lock_switch_button);
		assertEquals(R.drawable.on, image(R.id.lock_switch_button));
		assertEquals(MyService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void switchesFlipAndAreSavedOnPause() {
		// The switches and their preference keys are paired by index. All four start on, so one
		// click turns each off.
		int[] switches = {R.id.sound_switch_button, R.id.vibration_switch_button, R.id.timeformat_switch_button, R.id.firefly_switch_button};
		String[] keys = {"locksound", "lockvibration", "timeformat", "firefly"};
		for (int i = 0; i < switches.length; i++) {
			click(switches[i]);
			assertEquals(R.drawable.off, image(switches[i]));
		}
		controller.pause();
		for (String key : keys) {
			assertFalse(key, preferences.getBoolean(key, true));
		}
		// A switch turned off can still be turned back on.
		click(R.id.firefly_switch_button);
		assertEquals(R.drawable.on, image(R.id.firefly_switch_button));
	}

	@Test
	public void savesTipAndTimeout() throws Exception {
		((EditText) activity.findViewById(R.id.new_unlock_text)).setText("Hi there");
		click(R.id.save_text_button);
		assertEquals("Hi there", preferences.getString("unlocktips", null));
		assertEquals("save successfully", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.new_value)).setText("45");
		click(R.id.save_value_button);
		assertEquals("45", preferences.getString("timeout", null));
		// The timeout is stored as the typed string, and the system screen-off timeout gets it in
		// milliseconds: 45 s gives 45000.
		assertEquals(45000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
	}

	@Test
	public void emptyOrNonNumericInputIsRefused() {
		// Each row pairs a field with its save button. A third element only marks the row that
		// types 99999999999, beyond int range, instead of empty text.
		for (int[] field : new int[][] {{R.id.new_unlock_text, R.id.save_text_button}, {R.id.new_value, R.id.save_value_button}, {R.id.new_value, R.id.save_value_button, 1}}) {
			ShadowToast.reset();
			((EditText) activity.findViewById(field[0])).setText(field.length > 2 ? "99999999999" : "");
			click(field[1]);
			assertEquals("Can't save. Try again !!", ShadowToast.getTextOfLatestToast());
		}
		// No refused input may leave a key behind.
		assertFalse(preferences.contains("unlocktips") || preferences.contains("timeout"));
		// The -1 default shows that the system timeout was never written.
		assertEquals(-1, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1));
	}

	@Test
	public void chosenWallpaperIsStoredAndPreviewedOnTheLockScreen() {
		Intent theme = click(R.id.theme_button);
		ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class, theme).setup().get();
		// ThemeActivity tags each image with its drawable id, so the a2 wallpaper is found by that
		// tag.
		themes.getWindow().getDecorView().findViewWithTag(R.drawable.a2).performClick();
		assertEquals(R.drawable.a2, preferences.getInt("background", 0));
		Intent preview = shadowApp.getNextStartedActivity();
		// The preview intent carries the theme extra, so Back must finish this lock screen.
		MainActivity lock = Robolectric.buildActivity(MainActivity.class, preview).setup().get();
		// The top-left pixel must match the a2 wallpaper just chosen.
		assertEquals(0xFF2E5E3A, ((BitmapDrawable) lock.wallpaperImage.getDrawable()).getBitmap().getPixel(0, 0));
		lock.onBackPressed();
		assertTrue(lock.isFinishing());
	}

	@Test
	public void passwordShareAndRateStartTheirIntents() {
		assertEquals("android.app.action.SET_NEW_PASSWORD", click(R.id.password_button).getAction());
		// Both share buttons must open the same store page.
		for (int button : new int[] {R.id.share_button, R.id.share_button_2}) {
			Intent store = click(button);
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals(STORE_PAGE, store.getDataString());
		}
	}

	@Test
	public void backAsksBeforeLeaving() {
		activity.onBackPressed();
		// SettingsDialog shows itself when it is built, so Back alone must leave a showing dialog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Dialog buttons reach their listeners and dismiss through posted messages, so the looper
		// is idled first.
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel must close the dialog and leave the activity running.
		assertFalse(dialog.isShowing() || activity.isFinishing());
		activity.onBackPressed();
		// A second Back builds a new dialog, and its Exit button must finish the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
