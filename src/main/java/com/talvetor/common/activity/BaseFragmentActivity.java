package com.talvetor.common.activity;

import android.view.MenuItem;

import com.actionbarsherlock.a.a;
import com.actionbarsherlock.b.j;

import roboguice.activity.RoboFragmentActivity;

/**
 * Fragment screen base: gives the action bar through c() and routes menu items to a(j).
 */
public class BaseFragmentActivity extends RoboFragmentActivity {

	public a c() {
		return new a(getActionBar());
	}

	public boolean a(j item) {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return a(new j(item));
	}
}
