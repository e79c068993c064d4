package com.alipay.android.a;

/** Stand-in for the Alipay payment service's answer: whether the order was paid. */
public interface PayCallback {

	void onPayResult(boolean paid);
}
