/*
 * Sets the screen's title and returns the same action bar unchanged, so a caller sets the title
 * and keeps the bar in one expression.
 */
package com.talvetor.common.util;

import android.app.Activity;

import com.actionbarsherlock.app.ActionBar;

public class ActionBarHelper {

	/**
	 * Sets the screen's title, which its action bar shows, and hands the bar back.
	 */
	public static ActionBar init(Activity activity, ActionBar actionBar, String title) {
		activity.setTitle(title);
		return actionBar;
	}
}
