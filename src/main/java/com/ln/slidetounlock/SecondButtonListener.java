package com.ln.slidetounlock;

/**
 * Opens the store page of the app behind the another_app_button of the more-apps screen.
 */
public class SecondButtonListener extends FirstButtonListener {
	SecondButtonListener(MoreAppActivity activity) {
		super(activity, "https://play.google.com/store/apps/details?id=com.example.anotherapp");
	}
}
