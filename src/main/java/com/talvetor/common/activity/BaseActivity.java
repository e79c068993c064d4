package com.talvetor.common.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.actionbarsherlock.a.a;
import com.actionbarsherlock.b.f;
import com.actionbarsherlock.b.j;

import roboguice.activity.RoboActivity;

/**
 * Screen base: gives the action bar through b() and routes the menu callbacks to a(f) and a(j).
 */
public class BaseActivity extends RoboActivity {

	public a b() {
		return new a(getActionBar());
	}

	public boolean a(f menu) {
		return true;
	}

	public boolean a(j item) {
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return a(new f(menu));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return a(new j(item));
	}
}
