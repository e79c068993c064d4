/*
 * Handles the payment result from the pay-type screen by showing a dialog. The message depends on
 * the result, but both outcomes offer the same two buttons: positive to the order list, negative
 * home.
 */
package com.talvetor.palmHospital.guahao;

import android.app.AlertDialog;

import com.alipay.android.a.PayCallback;
import com.talvetor.palm.wuhandaxuekouqiang.R;

/**
 * Tells the user whether the order was paid, then leads to the order list or home.
 */
class PayResultCallback implements PayCallback {

	final PayTypeSelectForGuahaoActivity activity;

	PayResultCallback(PayTypeSelectForGuahaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayResult(boolean paid) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		// The string id is picked from the result, e.g. paid false gives R.string.pay_fail.
		dialog.setMessage(paid ? R.string.order_success_message : R.string.pay_fail);
		dialog.setPositiveButton(R.string.to_appointment, new BackToAppointmentListener(this));
		dialog.setNegativeButton(R.string.return_home, new GoHomeListener(this));
		dialog.create().show();
	}
}
