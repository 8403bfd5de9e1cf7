/*
 * Reaches the more-apps screen the way a user does: from the settings screen's button, built from
 * the intent that click recorded. It checks the rows' titles and text and that rows are rebound
 * when reused. It checks that a row click and the two top buttons each open their store page, and
 * that Back leaves with the back slide animations.
 */
package com.ln.slidetounlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {
	/**
	 * Every expected page is this prefix plus an app suffix.
	 */
	static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.example.";
	static final String[] TITLES = {"Lock Screen - Iphone Lock", "Flash Alert", "Unlock Screen By Waving"};
	/**
	 * Built fresh for each test, so recorded starts do not carry over between tests.
	 */
	SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
	ShadowApplication shadowApp = shadowOf(settings.getApplication());

	MoreAppActivity open() {
		// Clearing first makes the next recorded start the one this click produced.
		shadowApp.clearNextStartedActivities();
		settings.findViewById(R.id.show_more_app_button).performClick();
		return Robolectric.buildActivity(MoreAppActivity.class, shadowApp.getNextStartedActivity()).setup().get();
	}

	static String title(View row) {
		return ((TextView) row.findViewById(R.id.app_title)).getText().toString();
	}

	@Test
	public void listShowsTheAppsAndOpensTheClickedOne() {
		ListView list = (ListView) open().findViewById(R.id.app_list_item);
		for (int i = 0; i < TITLES.length; i++) {
			// The rows laid out after setup must be in list order.
			assertEquals(TITLES[i], title(list.getChildAt(i)));
		}
		assertEquals("Flash blink when receive phone and sms",
				((TextView) list.getChildAt(1).findViewById(R.id.app_description)).getText().toString());
		// Row 1's click must open the flashalert page.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent store = shadowApp.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE_PAGE + "flashalert", store.getDataString());
	}

	@Test
	public void reusedRowShowsItsOwnApp() {
		ListView list = (ListView) open().findViewById(R.id.app_list_item);
		ListAdapter adapter = list.getAdapter();
		// A row built for position 0 is passed back as the convert view for position 2. It must
		// now show the third title rather than keep the first.
		View row = adapter.getView(0, null, list);
		assertEquals(TITLES[2], title(adapter.getView(2, row, list)));
	}

	@Test
	public void topButtonsOpenStorePagesAndBackSlidesOut() {
		MoreAppActivity more = open();
		String[] pages = {"checksaving", "anotherapp"};
		int[] buttons = {R.id.check_saving_button, R.id.another_app_button};
		for (int i = 0; i < buttons.length; i++) {
			more.findViewById(buttons[i]).performClick();
			assertEquals(STORE_PAGE + pages[i], shadowApp.getNextStartedActivity().getDataString());
		}
		more.onBackPressed();
		assertTrue(more.isFinishing());
		// The pending transition recorded on Back must use the back slide animations.
		assertEquals(R.anim.back_slide_in, shadowOf(more).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.back_slide_out, shadowOf(more).getPendingTransitionExitAnimationResourceId());
	}
}
