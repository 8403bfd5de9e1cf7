/*
 * Settings screen for the lock feature. initViews loads five on/off flags and the tip and timeout
 * texts from the shared preferences file, and sets the switch images. onClick flips a flag and its
 * image, and onPause writes all five flags back, so a toggle is stored only when the activity
 * pauses. The tip text and screen timeout are saved as soon as their buttons are pressed. The lock
 * switch also starts or stops MyService, and several buttons show an interstitial that is reloaded
 * after each close.
 */
package com.ln.slidetounlock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.ln.service.MyService;

public class SettingActivity extends Activity implements View.OnClickListener{

	public ImageView lockSwitch;
	public ImageView soundSwitch;
	public ImageView vibrationSwitch;
	public ImageView timeFormatSwitch;
	public ImageView fireflySwitch;
	public ImageButton shareButton,moreAppsButton;
	Button saveTipsButton,themeButton,rateButton,saveTimeoutButton,passwordButton;
	SharedPreferences preferences;
	/**
	 * Mirror the keys lockscreen, locksound, lockvibration, timeformat and firefly; each defaults
	 * to true when its key is absent.
	 */
	boolean lockScreenEnabled,soundEnabled,vibrationEnabled,timeFormat24h,fireflyEnabled;
	public static int mode = 1;
	EditText tipsInput,timeoutInput;
	InterstitialAd interstitialAd;
	String packageTag = "slidetounlock";
	/**
	 * When true, every guarded interstitialAd.show() call in onClick is skipped.
	 */
	boolean adDisabled = false;
	/**
	 * Builds a new request on each call. onCreate and onAdClosed both call it, so once an ad is
	 * dismissed the next one starts loading.
	 */
	final void loadInterstitialAd()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
	/**
	 * Needs preferences assigned first; onCreate does that before calling it.
	 */
	public void initViews() {
		lockSwitch = (ImageView)findViewById(R.id.lock_switch_button);
		soundSwitch = (ImageView)findViewById(R.id.sound_switch_button);
		vibrationSwitch = (ImageView)findViewById(R.id.vibration_switch_button);
		shareButton = (ImageButton)findViewById(R.id.share_button);
		moreAppsButton = (ImageButton)findViewById(R.id.show_more_app_button);
		saveTipsButton = (Button)findViewById(R.id.save_text_button);
		themeButton = (Button)findViewById(R.id.theme_button);
		rateButton = (Button)findViewById(R.id.share_button_2);
		saveTimeoutButton = (Button)findViewById(R.id.save_value_button);
		passwordButton = (Button)findViewById(R.id.password_button);
		tipsInput = (EditText)findViewById(R.id.new_unlock_text);
		timeoutInput = (EditText)findViewById(R.id.new_value);
		timeFormatSwitch = (ImageView)findViewById(R.id.timeformat_switch_button);
		fireflySwitch = (ImageView)findViewById(R.id.firefly_switch_button);
		lockSwitch.setOnClickListener(this);
		soundSwitch.setOnClickListener(this);
		vibrationSwitch.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		moreAppsButton.setOnClickListener(this);
		saveTipsButton.setOnClickListener(this);
		themeButton.setOnClickListener(this);
		rateButton.setOnClickListener(this);
		saveTimeoutButton.setOnClickListener(this);
		passwordButton.setOnClickListener(this);
		timeFormatSwitch.setOnClickListener(this);
		fireflySwitch.setOnClickListener(this);
		tipsInput.setText(preferences.getString("unlocktips","Slide To Unlock"));
		// The timeout is kept as text in seconds and defaults to "30".
		timeoutInput.setText(preferences.getString("timeout", "30"));
		lockScreenEnabled = preferences.getBoolean("lockscreen",true);
		soundEnabled = preferences.getBoolean("locksound",true);
		vibrationEnabled = preferences.getBoolean("lockvibration",true);
		timeFormat24h = preferences.getBoolean("timeformat",true);
		fireflyEnabled = preferences.getBoolean("firefly",true);
		// Only the off image is set here, so an enabled switch keeps the image the layout gives
		// it.
		if(!lockScreenEnabled)
		{
			lockSwitch.setImageResource(R.drawable.off);
		}
		else
		{
			// While the lock is enabled, each call starts MyService, including every time settings
			// is opened.
			startService(new Intent(this,MyService.class));
		}
		if(!soundEnabled)
		{
			soundSwitch.setImageResource(R.drawable.off);
		}
		if(!vibrationEnabled)
		{
			vibrationSwitch.setImageResource(R.drawable.off);
		}
		if(!timeFormat24h){
			timeFormatSwitch.setImageResource(R.drawable.off);
		}
		if(!fireflyEnabled)
		{
			fireflySwitch.setImageResource(R.drawable.off);
		}
	}
	/**
	 * Above API 22, drawing over other apps needs a runtime grant; when it is missing, the system
	 * page for this package opens. The call returns at once and does not wait for the user's
	 * choice.
	 */
	public void checkOverlayPermission()
	{
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			if (!Settings.canDrawOverlays(this)) {
					startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
									Uri.parse("package:" + getPackageName())));
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
		// Initializes Mobile Ads before any of the ad requests below.
		MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
		NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);       
		AdRequest request = new AdRequest.Builder().build();

		adView.loadAd(request);
		preferences = getSharedPreferences("sharepreference", Activity.MODE_MULTI_PROCESS);
		// Created and given its unit id and listener before the first loadInterstitialAd, which
		// uses this field.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new AdListener(){	
			@Override
			public void onAdClosed() {
				loadInterstitialAd();
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				
			}
		});
		loadInterstitialAd();
		checkOverlayPermission();
		initViews();
		
	}

	@Override
	public void onClick(View v) {
		// Each branch compares the clicked view's id with one control, so a click runs the branch
		// for that view.
		if(v.getId()==lockSwitch.getId())
		{
			Intent i = new Intent(this,MyService.class);
			if(lockScreenEnabled)
			{
				lockScreenEnabled = false;
				lockSwitch.setImageResource(R.drawable.off);
				stopService(i);
			}
			else
			{
				// The lock turns on whether or not the overlay permission is granted, since
				// checkOverlayPermission does not wait.
				checkOverlayPermission();
					lockScreenEnabled = true;
					lockSwitch.setImageResource(R.drawable.on);				
					startService(i);
			}
			
		}

		if(v.getId()==soundSwitch.getId())
		{

			if(soundEnabled)
			{
				soundEnabled = false;
				soundSwitch.setImageResource(R.drawable.off);
			}
			else
			{
				
				soundEnabled = true;
				soundSwitch.setImageResource(R.drawable.on);
			}
		}
		if(v.getId()==vibrationSwitch.getId())
		{

			if(vibrationEnabled)
			{
				vibrationEnabled = false;
				vibrationSwitch.setImageResource(R.drawable.off);
			}
			else
			{
				
				vibrationEnabled = true;
				vibrationSwitch.setImageResource(R.drawable.on);
			}
		}
		if(v.getId()==themeButton.getId())
		{
			Intent i =new Intent(this,ThemeActivity.class);
			startActivity(i);
			
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			if(!adDisabled)
			{
				interstitialAd.show();
			}
		}
		if(v.getId()==passwordButton.getId())
		{
			// Opens the system screen for setting a new device password.
			startActivity(new Intent("android.app.action.SET_NEW_PASSWORD"));

		}
		
		// Share and rate both open the same store page through ACTION_VIEW.
		if(v.getId()==shareButton.getId())
		{
			Intent i = new Intent(android.content.Intent.ACTION_VIEW);
			i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.slidetounlock"));
			startActivity(i);
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		}
		if(v.getId()==rateButton.getId())
		{
			startActivity(new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.slidetounlock")));
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		}

		if(v.getId()==moreAppsButton.getId())
		{
			Intent i = new Intent(this,MoreAppActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			if(!adDisabled)
			{
				interstitialAd.show();
			}
		}
		// MainActivity reads this flag as use24HourFormat once onPause has stored it.
		if(v.getId()==timeFormatSwitch.getId())
		{

			if(timeFormat24h)
			{
				timeFormat24h = false;
				timeFormatSwitch.setImageResource(R.drawable.off);
			}
			else
			{
				timeFormat24h = true;
				timeFormatSwitch.setImageResource(R.drawable.on);
			}
		}

		if(v.getId()==fireflySwitch.getId())
		{

			if(!adDisabled)
			{
				interstitialAd.show();
			}
			if(fireflyEnabled)
			{
				fireflyEnabled = false;
				fireflySwitch.setImageResource(R.drawable.off);
			}
			else
			{
				fireflyEnabled = true;
				fireflySwitch.setImageResource(R.drawable.on);
			}
		}

		// The timeout is entered in seconds and written in milliseconds, so "30" becomes 30000.
		// The text is parsed before it is stored. Writing to Settings.System requires the
		// write-settings permission.
		if(v.getId()==saveTimeoutButton.getId())
		{	
			String value = timeoutInput.getText().toString();
			// Empty input, and input that parseInt refuses such as "3a", is not saved. The
			// previous value stays in place.
			Integer i = null;
			try { i = Integer.parseInt(value); } catch (NumberFormatException e) { }
			if(i!=null){
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("timeout", value);
			editor.commit();			
				// i*1000 is int arithmetic, so 2147483 seconds gives 2147483000 and larger values
				// wrap around. The preference is committed before this write, so it stays saved
				// even if the write throws.
				Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, i*1000);
			Toast.makeText(this, "save successfully", Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(this, "Can't save. Try again !!", Toast.LENGTH_LONG).show();
			}
		}

		if(v.getId()==saveTipsButton.getId())
		{
			if(!adDisabled)
			{
				interstitialAd.show();
			}

			String value = tipsInput.getText().toString();
			// Only an empty string is refused; text made only of spaces is saved. MainActivity
			// reads unlocktips when it builds its views.
			if(value.length()>0){
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("unlocktips", value);
			editor.commit();
			Toast.makeText(this, "save successfully", Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(this, "Can't save. Try again !!", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Back does not finish the activity here. It builds a SettingsDialog, with the Holo dialog
	 * theme on API 11 and above and theme 0 below.
	 */
	@Override
	public void onBackPressed() {
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
			new SettingsDialog(this,
					android.R.style.Theme_Holo_Dialog_NoActionBar);
		} else {
			new SettingsDialog(this, 0);
		}
		
		
	}

	
	/**
	 * commit writes before it returns, so the flags are stored by the time onPause ends.
	 */
	@Override
	protected void onPause() {
		
		super.onPause();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("lockscreen",lockScreenEnabled);
		editor.putBoolean("locksound",soundEnabled);
		editor.putBoolean("lockvibration",vibrationEnabled);
		editor.putBoolean("timeformat",timeFormat24h);
		editor.putBoolean("firefly",fireflyEnabled);
		editor.commit();
		
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

}
