/*
 * Lists the submitted order as label and value rows. The labels come from a string array resource,
 * and the values are read from the order set through setOrder, one per label in the same order.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.palm.wuhandaxuekouqiang.R;
import com.talvetor.palmHospital.personalCenter.AppointmentOrderAdapter;

/**
 * The detail rows of the submitted order, a label and a value each.
 */
class OrderDetailAdapter extends AppointmentOrderAdapter {

	private final String[] labels;

	OrderDetailAdapter(Context context, OrderInfoForGuahaoActivity activity) {
		super(context);
		labels = activity.getResources().getStringArray(R.array.order_detail_labels);
	}

	@Override
	public int getCount() {
		// No rows until an order is set, so getItem and getView are never asked for a row while
		// the order is null.
		return order == null ? 0 : labels.length;
	}

	@Override
	public Object getItem(int position) {
		// Values must stay in the order of the labels: row 0 the order number, row 1 the patient's
		// phone, row 2 the status. A position past 2 throws, as does an order without a patient.
		String[] values = { order.getOrderNo(), order.getPatient().getPhone(),
				order.getStatus() };
		return values[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only its two texts are replaced.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_detail_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.order_detail_label)).setText(labels[position]);
		((TextView) convertView.findViewById(R.id.order_detail_value))
				.setText((String) getItem(position));
		return convertView;
	}
}
