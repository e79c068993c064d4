/*
 * Submits an order on a background thread and passes the result or the exception to a listener on
 * the main thread.
 */
package com.talvetor.palmHospital.task;

import android.content.Context;

import com.google.inject.Inject;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.SubmitOrderResult;

import roboguice.util.RoboAsyncTask;

/**
 * Submits the order to the server and hands the outcome to the listener.
 */
public class SubmitOrderTask extends RoboAsyncTask<SubmitOrderResult> {

	/**
	 * Filled by RoboGuice when the RoboAsyncTask constructor injects this task's members, so it is
	 * set before call runs.
	 */
	@Inject
	ServerStub stub;

	private final OrderSubmitEntity entity;

	private final TaskListener<SubmitOrderResult> listener;

	public SubmitOrderTask(Context context, OrderSubmitEntity entity,
			TaskListener<SubmitOrderResult> listener) {
		super(context);
		this.entity = entity;
		this.listener = listener;
	}

	@Override
	public SubmitOrderResult call() throws Exception {
		return stub.submitOrder(entity);
	}

	@Override
	protected void onSuccess(SubmitOrderResult result) {
		// The task only forwards the outcome; the listener decides what the screen does with it.
		listener.onSuccess(result);
	}

	@Override
	protected void onException(Exception e) {
		listener.onException(e);
	}
}
