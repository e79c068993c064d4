/*
 * An order list screen with no content yet, reached through createIntent.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The order list. The rest of the app is not in this project: an empty screen.
 */
public class AppointmentOrderManageActivity extends Activity {

	/**
	 * The tab goes in the "tab" extra; the payment flow opens it with tab 2.
	 */
	public static Intent createIntent(Context context, int tab) {
		return new Intent(context, AppointmentOrderManageActivity.class).putExtra("tab", tab);
	}
}
