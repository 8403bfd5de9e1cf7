/*
 * Shows the lock screen: wallpaper, clock, date, carrier name and a shimmering unlock hint, read
 * from the shared preferences file, with an optional particle layer. onCreate registers battery,
 * time-tick and unlock-action receivers, loads the preferences and then builds the views;
 * onDestroy unregisters the same three receivers. Back is swallowed when the activity was opened
 * as the lock screen.
 */
package com.ln.slidetounlock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ln.view.SlideButton;
import com.romainpiel.shimmer.ShimmerTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends Activity {


	ImageView wallpaperImage;
	TextView timeText;
	TextView amPmText;
	TextView dateText;
	LinearLayout slideContainer;
	ShimmerTextView tipText;
	SharedPreferences preferences;
	boolean use24HourFormat;
	boolean fireflyEnabled;
	/**
	 * Moves slideContainer down by its own height over 200 ms. The two horizontal values are
	 * equal, so only the vertical offset changes, and fill-after keeps the container at the end
	 * position instead of snapping back. SlideAnimationListener receives this activity.
	 */
	public void animateContainerDown()
	{
		TranslateAnimation anim = new TranslateAnimation(slideContainer.getLeft(), slideContainer.getLeft(), 0, slideContainer.getHeight());
		anim.setAnimationListener(new SlideAnimationListener(this));
		anim.setFillAfter(true);
		anim.setDuration(200);
		slideContainer.startAnimation(anim);

	}
	/**
	 * Reads preferences, so onCreate must assign preferences, use24HourFormat and fireflyEnabled
	 * first. It ends with updateClock, which needs the clock views found just before it.
	 */
	public void initViews() {
		wallpaperImage = (ImageView)findViewById(R.id.wallpaper_image);
		tipText = (ShimmerTextView)findViewById(R.id.unlock_tips);
		slideContainer = (LinearLayout)findViewById(R.id.slide_container);
		// Falls back to a1 when no background has been stored.
		int backgroundId = preferences.getInt("background",R.drawable.a1);
		Log.d("int image",backgroundId + " ");
		// If decoding or setting the bitmap runs out of memory, the preference is reset to a1 so
		// that later launches use a1 as well.
		try
		{
		Bitmap bmpBackground = BitmapFactory.decodeResource(getResources(),backgroundId);
		wallpaperImage.setImageBitmap(bmpBackground);
		}catch(OutOfMemoryError oMe)
		{
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("background", R.drawable.a1);
			editor.commit();
			wallpaperImage.setImageResource(R.drawable.a1);
			Toast.makeText(this,"Out of Memory Error", Toast.LENGTH_LONG).show();
		}
		String unlocktips = preferences.getString("unlocktips","Slide To Unlock");		
		tipText.setText(unlocktips);
		titleFont = Typeface.createFromAsset(getAssets(), "iosmain.otf");
		subtitleFont = Typeface.createFromAsset(getAssets(), "iossubmain.otf");
		// backgroundImage and unlockText point at the same views as wallpaperImage and tipText, so
		// the tip text set above also gets the subtitle font.
		backgroundImage = (ImageView)findViewById(R.id.wallpaper_image);
		iconView = (ImageView)findViewById(R.id.icon_small);
		carrierText =(TextView)findViewById(R.id.carrier);
		statusText = (TextView)findViewById(R.id.status);
		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String carrierName = manager.getNetworkOperatorName();
		carrierText.setText(carrierName.toString());
		carrierText.setTypeface(subtitleFont);
		statusText.setTypeface(subtitleFont);
		unlockText = (ShimmerTextView)findViewById(R.id.unlock_tips);
		unlockText.setTypeface(subtitleFont);
		timeText = (TextView)findViewById(R.id.time);
		dateText = (TextView)findViewById(R.id.date);
		amPmText = (TextView)findViewById(R.id.am_pm_text);
        // The shimmer is only started on API 11 and above; below that the hint text stays plain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            shimmer = new com.romainpiel.shimmer.Shimmer();
            shimmer.start(unlockText);
        }
		timeText.setTypeface(titleFont);
		dateText.setTypeface(subtitleFont);

		updateClock();

		// The particle layer is built only when the firefly preference is on, and that preference
		// defaults to true.
		if(fireflyEnabled){
			new com.b.a.d(this, 100, R.drawable.white, 10000)
			.a(0f, 0.5f, 5, 0)
			.b(244)
			.a(0.00005f, 90)
			.a(0,360)
			.a(2000)
			.a(new com.b.a.b.a(355, 0, 1000, 5000))
			.a(new com.b.a.b.c(0f, 0.7f, 0, 2000))
			.a(findViewById(R.id.particle_layer), 8);}

	}
	Typeface titleFont,subtitleFont;
	ImageView backgroundImage;
	ImageView iconView;
	TextView carrierText;
	TextView statusText;
	ShimmerTextView unlockText;
	com.romainpiel.shimmer.Shimmer shimmer;
	/**
	 * Builds the time from a fresh Date on each call. In 12-hour mode, 14:05 shows as "2:05" with
	 * "PM" in amPmText in an English locale. The date line joins weekday, full month name and day
	 * of month as "<weekday>, <month> <day>".
	 */
	public void updateClock()
	{
		final Calendar calendar = Calendar.getInstance();
		String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

		Date date = new Date();
		SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm");
		String time = timeFormat.format(date);
		SimpleDateFormat amPmFormat = new SimpleDateFormat("a");
		String amPm = amPmFormat.format(date);
		amPmText.setText(amPm);
		timeText.setText(time);
		if(!use24HourFormat){
		timeFormat = new SimpleDateFormat("h:mm");
		time = timeFormat.format(date);
		amPmFormat = new SimpleDateFormat("a");
		amPm = amPmFormat.format(date);
		amPmText.setText(amPm);
		timeText.setText(time);
		}
		else
		{
			// "H:mm" counts hours from 0 to 23, so 00:05 shows as "0:05". The AM/PM label is
			// cleared in this mode.
			timeFormat = new SimpleDateFormat("H:mm");
			time = timeFormat.format(date);
			amPmText.setText("");
			timeText.setText(time);
		}
		// Four or more M letters give the full month name, so nine still does.
		SimpleDateFormat month_date = new SimpleDateFormat("MMMMMMMMM");
		String month_name = month_date.format(calendar.getTime());

		SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
		Date d = new Date();
		String dayOfTheWeek = sdf.format(d);
		String date_text = dayOfTheWeek + ", " + month_name + " " + day;
		dateText.setText(date_text);
	}

	@Override
	public void onBackPressed() {
		// Both extras come from the launching intent: LockScreenReceiver sets home to true, and a
		// theme extra of true lets back close the screen again.
		if(getIntent().getBooleanExtra("home",false)&&!getIntent().getBooleanExtra("theme", false))
		{
			// shown as the lock screen: back must not close it
		}
		else
		{
			super.onBackPressed();
		}

	}

    /**
     * Created with the activity itself. onCreate registers all three and onDestroy unregisters
     * them, so the two must stay paired.
     */
    BroadcastReceiver batteryReceiver = new BatteryReceiver(this);	
    BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);
    BroadcastReceiver unlockReceiver = new UnlockReceiver(this);
	static MainActivity instance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slidelockscreen);
		instance = this;
		SlideButton slideButton=(SlideButton) findViewById(R.id.slide_button);
		slideButton.setSlideButtonListener(new SlideButtonListener(this));
		// ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state as soon
		// as it registers.
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		// ACTION_TIME_TICK arrives once a minute and is only delivered to receivers registered in
		// code like this one.
		registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ln.slidetounlock.ACTION_UNLOCK");
		filter.addAction("com.ln.slidetounlock.ACTION_MOVE");
		filter.addAction("com.ln.slidetounlock.ACTION_UP");
		registerReceiver(unlockReceiver, filter);
		// Same file and mode as SettingActivity, which writes timeformat, firefly and unlocktips.
		// The values are read once per create.
		preferences = getSharedPreferences("sharepreference", Activity.MODE_MULTI_PROCESS);
		use24HourFormat = preferences.getBoolean("timeformat",true);
		fireflyEnabled = preferences.getBoolean("firefly",true);
		initViews();

	}





		@Override
		public void onDestroy() {
			unregisterReceiver(batteryReceiver);
			unregisterReceiver(timeTickReceiver);
			unregisterReceiver(unlockReceiver);
			super.onDestroy();
		}

	}
