/*
 * Dialog button handler that dismisses the dialog, then calls goHome on the activity held by its
 * PayResultCallback owner.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;

class GoHomeListener implements DialogInterface.OnClickListener {

	final PayResultCallback owner;

	GoHomeListener(PayResultCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.goHome();
	}

}
