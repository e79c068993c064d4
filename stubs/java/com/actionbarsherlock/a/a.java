package com.actionbarsherlock.a;

import android.app.ActionBar;

/** Stand-in for ActionBarSherlock's ProGuard-renamed action bar, on the platform's. */
public class a {

	private final ActionBar bar;

	public a(ActionBar bar) {
		this.bar = bar;
	}

	/** The up arrow. */
	public void d(boolean showHomeAsUp) {
		bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	/** The icon. */
	public void a(int resId) {
		bar.setIcon(resId);
	}
}
