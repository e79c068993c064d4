/*
 * Loads the order by its number on a background thread, then, on the main thread, stores it in the
 * order screen, shows it and reveals the container; a failure only shows a toast.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Context;
import android.widget.Toast;

import com.talvetor.common.util.ViewUtils;
import com.talvetor.palm.wuhandaxuekouqiang.R;
import com.talvetor.server.entity.AppointmentOrder;

import roboguice.util.RoboAsyncTask;

/**
 * Fetches the submitted order by its number and shows it on the order screen.
 */
class CreateOrderTask extends RoboAsyncTask<AppointmentOrder> {

	final OrderInfoForGuahaoActivity activity;

	final String orderNo;

	CreateOrderTask(Context context, OrderInfoForGuahaoActivity activity, String orderNo) {
		super(context);
		this.activity = activity;
		this.orderNo = orderNo;
	}

	@Override
	public AppointmentOrder call() throws Exception {
		// Runs off the main thread and uses the screen's own stub, so it blocks until the server
		// answers or throws.
		return activity.mStub.getOrder(orderNo);
	}

	@Override
	protected void onSuccess(AppointmentOrder order) {
		// Stored before showing, so the screen's appointmentOrder and the views agree once
		// showOrder runs.
		activity.appointmentOrder = order;
		activity.showOrder(order);
		// The container is revealed only on success; after a failure it keeps its earlier
		// visibility.
		ViewUtils.setGone(activity.findViewById(R.id.container), false);
	}

	@Override
	protected void onException(Exception e) {
		Toast.makeText(context, R.string.load_fail, Toast.LENGTH_SHORT).show();
	}
}
