/*
 * Loads the booking rules for the given hospital, department and doctor on a background thread. On
 * success it stores them in the rules screen and shows their content there; a failure leaves
 * ruleInfo null and shows a toast.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Context;
import android.widget.Toast;

import com.talvetor.palm.wuhandaxuekouqiang.R;
import com.talvetor.server.entity.OrderRuleEntity;

import roboguice.util.RoboAsyncTask;

/**
 * Loads the booking rules for a hospital, department and doctor into the rules screen.
 */
class OrderRuleTask extends RoboAsyncTask<OrderRuleEntity> {

	final OrderRuleInfoActivity activity;

	final String hospitalId;

	final String departmentId;

	final String doctorId;

	OrderRuleTask(Context context, OrderRuleInfoActivity activity, String hospitalId,
			String departmentId, String doctorId) {
		super(context);
		this.activity = activity;
		this.hospitalId = hospitalId;
		this.departmentId = departmentId;
		this.doctorId = doctorId;
	}

	@Override
	public OrderRuleEntity call() throws Exception {
		return activity.mStub.getOrderRule(hospitalId, departmentId, doctorId);
	}

	@Override
	protected void onSuccess(OrderRuleEntity rule) {
		// Set before the text, so a non-null ruleInfo means the text is already shown.
		activity.ruleInfo = rule;
		activity.infoText.setText(rule.getContent());
	}

	@Override
	protected void onException(Exception e) {
		Toast.makeText(context, R.string.load_fail, Toast.LENGTH_SHORT).show();
	}
}
