package com.alipay.android.a;

import android.app.Activity;

/**
 * Stand-in for the Alipay payment service: it answers unpaid, unless a test calls answerPaid.
 */
public class a {

	private static boolean paid;

	private final PayCallback callback;

	public a(Activity activity, String orderNo, PayCallback callback) {
		this.callback = callback;
	}

	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public void execute() {
		callback.onPayResult(paid);
	}
}
