package com.ln.slidetounlock;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of the app behind the check_saving_button of the more-apps screen;
 * SecondButtonListener does the same with another page.
 */
public class FirstButtonListener implements View.OnClickListener {
	final MoreAppActivity activity;
	final String url;

	FirstButtonListener(MoreAppActivity activity) {
		this(activity, "https://play.google.com/store/apps/details?id=com.example.checksaving");
	}

	FirstButtonListener(MoreAppActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
