/*
 * Base adapter that shows one appointment order; subclasses decide its rows and views. The order
 * is set after construction and may be replaced, while ids are simply positions.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.talvetor.server.entity.AppointmentOrder;

/**
 * Adapter over one appointment order; subclasses choose its rows.
 */
public abstract class AppointmentOrderAdapter extends BaseAdapter {

	protected final LayoutInflater inflater;

	/**
	 * Null until setOrder is called; subclasses must handle that.
	 */
	protected AppointmentOrder order;

	protected AppointmentOrderAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Doesn't notify observers, so a list showing this adapter redraws only when the caller calls
	 * notifyDataSetChanged.
	 */
	public void setOrder(AppointmentOrder order) {
		this.order = order;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
