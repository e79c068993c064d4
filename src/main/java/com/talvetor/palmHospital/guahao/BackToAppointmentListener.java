/*
 * Dialog button handler that calls backToAppointment on the activity held by its PayResultCallback
 * owner; it does not dismiss the dialog itself.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;

class BackToAppointmentListener implements DialogInterface.OnClickListener {

	final PayResultCallback owner;

	BackToAppointmentListener(PayResultCallback owner) {
		this.owner = owner;
	}

	/*
	 * 回到预约单列表页
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.backToAppointment();
	}
}
