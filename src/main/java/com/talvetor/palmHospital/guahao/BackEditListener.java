/*
 * A dialog button handler that finishes the pay-type screen, whichever button it is attached to.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;

class BackEditListener implements DialogInterface.OnClickListener {

	final PayTypeSelectForGuahaoActivity owner;

	BackEditListener(PayTypeSelectForGuahaoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.finish();
	}
}
