/*
 * Shows a list of strings and passes each tap on to an item-click listener. newInstance stores the
 * strings in the arguments, which survive recreation. The listener is held only in a field, so a
 * recreated fragment has none; it then falls back to its activity.
 */
package com.talvetor.palmHospital.guahao;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the options and hands a tap to the listener; once restored, to its activity.
 */
public class OrderOptionListFragment extends ListFragment {

	/**
	 * Not saved with the fragment; null again after recreation.
	 */
	AdapterView.OnItemClickListener listener;

	static OrderOptionListFragment newInstance(AdapterView.OnItemClickListener listener,
			List<String> list) {
		OrderOptionListFragment fragment = new OrderOptionListFragment();
		fragment.listener = listener;
		Bundle args = new Bundle();
		// Copied into an ArrayList because a Bundle only stores string lists of that type.
		args.putStringArrayList("list", new ArrayList<String>(list));
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// After recreation the activity must implement OnItemClickListener, otherwise this cast
		// throws ClassCastException.
		if (listener == null) {
			listener = (AdapterView.OnItemClickListener) getActivity();
		}
		setListAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, getArguments().getStringArrayList("list")));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Passes the list view, row, position and id through unchanged, so the listener sees the
		// same position as the list.
		listener.onItemClick(l, v, position, id);
	}
}
