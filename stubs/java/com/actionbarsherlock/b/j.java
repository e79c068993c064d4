package com.actionbarsherlock.b;

import android.view.MenuItem;

/** Stand-in for ActionBarSherlock's ProGuard-renamed menu item, on the platform's MenuItem. */
public class j {

	private final MenuItem item;

	public j(MenuItem item) {
		this.item = item;
	}

	/** The item's id. */
	public int c() {
		return item.getItemId();
	}
}
