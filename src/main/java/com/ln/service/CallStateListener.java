package com.ln.service;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Stops MyService while a call is ringing or in progress and starts it again once the phone is
 * idle.
 */
public class CallStateListener extends PhoneStateListener {
	
    CallStateListener(final LockScreenReceiver receiver)
    {
    	// The receiver's context field is read at each callback, so it holds whatever the
    	// receiver's most recent onReceive stored.
    	this.receiver = receiver;
    }
	final LockScreenReceiver receiver;
    @Override
    public void onCallStateChanged(int state, String incomingNumber)
    {
    	 	
        super.onCallStateChanged(state, incomingNumber);
        Intent i = new Intent(receiver.context,MyService.class);
        // Any other state leaves the service as it is.
        switch (state)
        {
        case TelephonyManager.CALL_STATE_IDLE:
            // no call anymore: run the lock service again
        	receiver.context.startService(i);
            break;
        case TelephonyManager.CALL_STATE_OFFHOOK:
            //detect when user dials
        	receiver.context.stopService(i);
        	break;
        case TelephonyManager.CALL_STATE_RINGING:
            //called when someone is ringing to this phone
        	receiver.context.stopService(i);
              break;
        }
    }
}
