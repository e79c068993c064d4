package com.talvetor.common.activity;

import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockActivity;

/**
 * Screen base: RoboGuice injection with ActionBarSherlock's action bar and menu callbacks.
 */
public class BaseActivity extends RoboSherlockActivity {
}
