package com.talvetor.palmHospital.home;

import android.app.Activity;

/**
 * The launcher. The rest of the app is not in this project: an empty screen.
 */
public class HomeActivity extends Activity {
}
