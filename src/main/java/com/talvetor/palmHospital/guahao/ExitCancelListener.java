/*
 * A dialog button handler that only dismisses the dialog, leaving the order screen where it is.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {

	final OrderInfoForGuahaoActivity owner;

	ExitCancelListener(OrderInfoForGuahaoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
