/*
 * Reacts to two broadcasts. On screen off it opens MainActivity with the "home" extra and
 * registers a CallStateListener; after boot it turns off the keyguard and opens MainActivity. The
 * context from each onReceive is kept in a field that launchUnlockScreen and the listener both
 * read.
 */
package com.ln.service;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ln.slidetounlock.MainActivity;

public class LockScreenReceiver extends BroadcastReceiver{
    Context context;
	public static boolean unlockEnabled = true;
	/**
	 * Static, so a later broadcast handled by another receiver object can still unregister the
	 * listener set up by an earlier one.
	 */
	static CallStateListener callStateListener;
	public void launchUnlockScreen()
	{
		Intent i = new Intent(context,MainActivity.class);
		// NEW_TASK is needed because a receiver's context is not an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("home", true);
		context.startActivity(i);		
		
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		
		//手机按下关机键，过一段时间后，屏幕关闭
		Log.d("onreceive","onreceiver");
		// Must come before launchUnlockScreen, which starts the activity through this field.
		this.context = context;
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
		{
			Log.d("on screen off","on screen off");
			launchUnlockScreen();
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Each screen-off replaces the previous CallStateListener, so only one is registered.
			if (callStateListener != null)
				tm.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
			callStateListener = new CallStateListener(this);
			tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE); 
		}
		else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
			
		{
			KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			KeyguardManager.KeyguardLock kl = km.newKeyguardLock(context.getPackageName());
			kl.disableKeyguard();
			launchUnlockScreen();
		}
    }
	

	


}
