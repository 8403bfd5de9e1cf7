package com.ln.slidetounlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows the wallpapers side by side. A tap stores the chosen drawable id as "background" and opens
 * the lock screen as a preview, which Back closes.
 */
public class ThemeActivity extends Activity implements View.OnClickListener {
	static final int[] WALLPAPERS = {R.drawable.a1, R.drawable.a2, R.drawable.a3};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		for (int wallpaper : WALLPAPERS) {
			ImageView image = new ImageView(this);
			image.setImageResource(wallpaper);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setPadding(4, 4, 4, 4);
			image.setTag(wallpaper);
			image.setOnClickListener(this);
			layout.addView(image, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		getSharedPreferences("sharepreference", Activity.MODE_MULTI_PROCESS).edit()
				.putInt("background", (Integer) v.getTag()).commit();
		Intent i = new Intent(this, MainActivity.class);
		i.putExtra("home", true);
		i.putExtra("theme", true);
		startActivity(i);
	}
}
