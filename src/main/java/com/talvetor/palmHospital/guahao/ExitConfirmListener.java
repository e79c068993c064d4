/*
 * A dialog button handler that sends the order screen home through goHome, whichever button it is
 * attached to.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

	final OrderInfoForGuahaoActivity owner;

	ExitConfirmListener(OrderInfoForGuahaoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.goHome();
	}
}
