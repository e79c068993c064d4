/*
 * Single-choice picker screen. The caller passes a map whose first key becomes the title and whose
 * list under that key holds the choices, which OrderOptionListFragment shows after being created
 * with this activity. An optional second map holds values that line up with the choices. A row
 * click reaching onItemClick returns the chosen text as "data", and, when values were given, the
 * value at the same position as "value", with RESULT_OK.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.talvetor.common.activity.BaseFragmentActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.wuhandaxuekouqiang.R;

import java.util.HashMap;
import java.util.List;

import roboguice.inject.InjectExtra;

public class OrderOptionSelectActivity extends BaseFragmentActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Optional means a missing extra leaves the field null. listData is still required, because
	 * the title and the list are read from it without a null check.
	 */
	@InjectExtra(value = "list_data", optional = true)
	private HashMap<String, List<String>> listData;

	@InjectExtra(value = "list_value", optional = true)
	private HashMap<String, List<String>> listValue;

	public static Intent createIntent(Activity context,
			HashMap<String, List<String>> listData) {

		Intent intent = new Intent(context, OrderOptionSelectActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("list_data", listData);
		intent.putExtras(bundle);
		return intent;
	}

	public static Intent createIntentWithValue(Activity context,
			HashMap<String, List<String>> listData,
			HashMap<String, List<String>> listValue) {
		Intent intent = new Intent(context, OrderOptionSelectActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("list_data", listData);
		bundle.putSerializable("list_value", listValue);
		intent.putExtras(bundle);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		initActionBar();
		loadFragment(savedInstanceState);
	}

	private void initLayout() {
		setContentView(R.layout.activity_doct_list);
	}

	private void initActionBar() {
		// The first key of the data map is used as the title
		String title = (String) listData.keySet().toArray()[0];
		com.actionbarsherlock.app.ActionBar ab = ActionBarHelper.init(this,
				getSupportActionBar(), title);
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setIcon(R.drawable.ic_back);

	}

	private void loadFragment(Bundle savedInstanceState) {
		// Only a fresh start adds the fragment. After recreation the fragment manager restores the
		// fragment already in the container, so no second copy is added.
		if (savedInstanceState == null) {
			// HashMap iteration order is unspecified, so callers should pass a single entry; with
			// more than one entry, which key becomes the title and the list is not defined.
			String title = (String) listData.keySet().toArray()[0];
			List<String> list = listData.get(title);
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			ft.replace(R.id.doct_list_container, OrderOptionListFragment.newInstance(this,
					list));
			ft.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.e(getClass().getSimpleName(), "value: "
				+ parent.getItemAtPosition(position));
		Intent intent = new Intent();
		intent.putExtra("data", (String) parent.getItemAtPosition(position));
		// Values are looked up by row position, so the value list must line up with the choices
		// and be at least as long. Example: choices [A, B] with values [1, 2] return "value" 2 for
		// a click on B.
		if (listValue != null && listValue.size() > 0) {
			String key = (String) listValue.keySet().toArray()[0];
			List<String> values = listValue.get(key);
			String value = values.get(position);
			intent.putExtra("value", value);
		}
		// The caller reads "data" and "value" from this result intent in its onActivityResult.
		setResult(RESULT_OK, intent);
		finish();
	}
}
