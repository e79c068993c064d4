package com.talvetor.common.activity;

import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockFragmentActivity;

/**
 * Fragment screen base: RoboGuice injection with ActionBarSherlock's action bar and menu callbacks.
 */
public class BaseFragmentActivity extends RoboSherlockFragmentActivity {
}
