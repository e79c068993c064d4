package com.actionbarsherlock.b;

import android.view.Menu;

/** Stand-in for ActionBarSherlock's ProGuard-renamed menu, on the platform's Menu. */
public class f {

	final Menu menu;

	public f(Menu menu) {
		this.menu = menu;
	}
}
