package com.ln.slidetounlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks before the settings screen is left. SettingActivity only constructs it, so it shows itself.
 * "Exit" closes the settings screen, "Cancel" closes the dialog.
 */
public class SettingsDialog extends AlertDialog {
	public SettingsDialog(final Context context, int theme) {
		super(context, theme);
		setMessage("Exit Slide To Unlock?");
		setButton(BUTTON_POSITIVE, "Exit", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Activity) context).finish();
			}
		});
		setButton(BUTTON_NEGATIVE, "Cancel", (DialogInterface.OnClickListener) null);
		show();
	}
}
