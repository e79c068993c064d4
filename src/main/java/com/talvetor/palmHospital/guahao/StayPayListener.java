/*
 * A dialog button handler that only dismisses the dialog and leaves the pay-type screen open.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;

class StayPayListener implements DialogInterface.OnClickListener {

	final PayTypeSelectForGuahaoActivity owner;

	StayPayListener(PayTypeSelectForGuahaoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
