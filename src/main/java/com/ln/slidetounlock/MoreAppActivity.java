/*
 * Shows a list of three other apps, a banner ad, and an interstitial that appears as soon as it
 * loads. onCreate builds one AdRequest for both ads, wires the two image buttons and the item
 * click listener, fills apps and hands it to AppListAdapter.
 */
package com.ln.slidetounlock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ln.adapter.AppListAdapter;

import java.util.ArrayList;

public class MoreAppActivity extends Activity{
   /**
    * Set to false in onCreate and checked when the interstitial finishes loading; while it is true
    * a loaded ad is not shown.
    */
   boolean adDismissed;
   private AdView bannerAd;
   InterstitialAd interstitialAd; 
   @Override
   public void onBackPressed()
   {
	   super.onBackPressed();
	   // Called after super.onBackPressed so that the back_slide animations replace the default
	   // exit transition.
	   overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
   }
   ListView listView;
	ImageButton firstButton,secondButton;
	AppListAdapter adapter;
	ArrayList apps;
	SharedPreferences preferences;
   /**
    * apps is created here so the list exists before onCreate adds entries to it.
    */
   public MoreAppActivity()
   {
	   apps= new ArrayList();
   }
   @Override
   protected void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.activity_more_app);
	   preferences = getSharedPreferences("sharepreference", Activity.MODE_MULTI_PROCESS);
	   adDismissed = false;
	   AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		// show() is called once the interstitial has loaded, since an ad not yet loaded shows
		// nothing.
		interstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				if(!adDismissed)
					interstitialAd.show();
			}
		});
		interstitialAd.loadAd(adRequest);
		
	   bannerAd = (AdView)findViewById(R.id.banner_ad);     
	   bannerAd.loadAd(adRequest);
	   
	   listView = (ListView) findViewById(R.id.app_list_item);
	   firstButton =(ImageButton)findViewById(R.id.check_saving_button);
	   secondButton =(ImageButton)findViewById(R.id.another_app_button);
	   firstButton.setOnClickListener(new FirstButtonListener(this));
	   secondButton.setOnClickListener(new SecondButtonListener(this));
	   // Each entry must be an AppInfo, since AppListAdapter casts every item to it when building
	   // rows.
	   apps.add(new AppInfo("Lock Screen - Iphone Lock","More theme of iphone for android.","https://play.google.com/store/apps/details?id=com.example.lockscreen"));
	   apps.add(new AppInfo("Flash Alert","Flash blink when receive phone and sms","https://play.google.com/store/apps/details?id=com.example.flashalert"));
	   apps.add(new AppInfo("Unlock Screen By Waving","Lock Unlock Screen by cover sensor or waving. Very Easy.","https://play.google.com/store/apps/details?id=com.example.wavetounlock"));
	   adapter = new AppListAdapter(this,apps);
	   listView.setAdapter(adapter);
	   listView.setOnItemClickListener(new AppItemClickListener(this));
   }
   
}
