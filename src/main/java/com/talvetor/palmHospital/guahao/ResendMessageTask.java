/*
 * Asks the server on a background thread to send the message to the phone again, and reports
 * success or failure with a toast on the main thread.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Context;
import android.widget.Toast;

import com.talvetor.palm.wuhandaxuekouqiang.R;

import roboguice.util.RoboAsyncTask;

/**
 * Asks the server to send the order's message to the patient's phone again.
 */
class ResendMessageTask extends RoboAsyncTask<Void> {

	final OrderInfoForGuahaoActivity activity;

	final String phone;

	final String message;

	ResendMessageTask(Context context, OrderInfoForGuahaoActivity activity, String phone,
			String message) {
		super(context);
		this.activity = activity;
		this.phone = phone;
		this.message = message;
	}

	@Override
	public Void call() throws Exception {
		activity.mStub.resendMessage(phone, message);
		// A Void task has no value to return, so null is returned.
		return null;
	}

	@Override
	protected void onSuccess(Void result) {
		// Reached only when resendMessage returned without throwing, meaning the server answered
		// HTTP 200.
		Toast.makeText(context, R.string.resend_success, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onException(Exception e) {
		Toast.makeText(context, R.string.resend_fail, Toast.LENGTH_SHORT).show();
	}
}
