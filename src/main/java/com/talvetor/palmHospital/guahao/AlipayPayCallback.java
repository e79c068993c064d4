/*
 * Handles the payment result started from the order screen: when paid, it toasts the screen's
 * success message and goes back to the order list; otherwise it toasts the failure and leaves the
 * screen as it is.
 */
package com.talvetor.palmHospital.guahao;

import android.widget.Toast;

import com.alipay.android.a.PayCallback;
import com.talvetor.palm.wuhandaxuekouqiang.R;

/**
 * Payment from the order screen: paid leads to the order list, unpaid tells the user so.
 */
class AlipayPayCallback implements PayCallback {

	final OrderInfoForGuahaoActivity activity;

	AlipayPayCallback(OrderInfoForGuahaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayResult(boolean paid) {
		if (paid) {
			Toast.makeText(activity, activity.getSuccessMessage(), Toast.LENGTH_SHORT).show();
			activity.backToAppointment();
		} else {
			Toast.makeText(activity, R.string.pay_fail, Toast.LENGTH_SHORT).show();
		}
	}
}
