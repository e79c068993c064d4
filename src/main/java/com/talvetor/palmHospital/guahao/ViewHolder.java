/*
 * Holds the views of one doctor row for DoctorGuahaoAdapter. After getView the fields point at
 * that row's views, and a recycled row keeps the same holder, so rebinding changes only texts and
 * images.
 */
package com.talvetor.palmHospital.guahao;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one DoctorGuahaoAdapter row, kept as the row's tag.
 */
class ViewHolder {

	final DoctorGuahaoAdapter owner;

	TextView nameText;

	TextView academicTitleText;

	TextView techTitleText;

	TextView introText;

	ImageView avatarImage;

	TextView scheduleFlag;

	TextView hospitalText;

	TextView deptText;

	ViewHolder(DoctorGuahaoAdapter owner) {
		this.owner = owner;
	}
}
