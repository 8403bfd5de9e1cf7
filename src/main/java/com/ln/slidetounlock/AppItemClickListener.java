package com.ln.slidetounlock;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the store page of the clicked row. The adapter's getItem gives the position, not the
 * AppInfo, so the row is read from the activity's list.
 */
public class AppItemClickListener implements AdapterView.OnItemClickListener {
	final MoreAppActivity activity;

	AppItemClickListener(MoreAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppInfo app = (AppInfo) activity.apps.get(position);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getUrl())));
	}
}
