package com.talvetor.common.util;

import android.app.Activity;

import com.actionbarsherlock.a.a;

public class ActionBarHelper {

	/**
	 * Sets the screen's title, which its action bar shows, and hands the bar back.
	 */
	public static a init(Activity activity, a actionBar, String title) {
		activity.setTitle(title);
		return actionBar;
	}
}
