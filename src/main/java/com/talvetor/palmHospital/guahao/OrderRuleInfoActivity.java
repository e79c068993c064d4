/*
 * Screen that shows the registration rules for a hospital, department and doctor, each given by
 * id. createIntent writes the three ids under the same keys the injected fields read. onCreate
 * lays out the text view and the action bar, then runs an OrderRuleTask with this activity and the
 * ids.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.activity.BaseActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.wuhandaxuekouqiang.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.OrderRuleEntity;

import roboguice.inject.InjectExtra;

public class OrderRuleInfoActivity extends BaseActivity implements
		View.OnClickListener {

	@InjectExtra("hosp_id")
	private String hospitalId;

	@InjectExtra("dep_id")
	private String departmentId;

	@InjectExtra("doc_id")
	private String doctorId;

	TextView infoText;

	@Inject
	ServerStub mStub;

	OrderRuleEntity ruleInfo = null;

	public static Intent createIntent(Activity activity, String hospitalId,
			String departmentId, String doctorId) {
		Intent intent = new Intent(activity, OrderRuleInfoActivity.class);
		intent.putExtra("hosp_id", hospitalId);
		intent.putExtra("dep_id", departmentId);
		intent.putExtra("doc_id", doctorId);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are set up before loadRules, so infoText is already found when OrderRuleTask,
		// which is handed this activity, starts.
		initViews();
		initActionBar();
		loadRules();
	}

	private void initActionBar() {
		setupActionBar();
	}

	private void initViews() {
		setContentView(R.layout.activity_order_rule_info);
		infoText = (TextView) findViewById(R.id.orderRuleInfoTxt);
	}

	private void loadRules() {
		new OrderRuleTask(this, this, hospitalId,
				departmentId, doctorId).execute();
	}

	private void setupActionBar() {
		com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.init(
				this, getSupportActionBar(), getString(R.string.order_role));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// Up only finishes this screen; every item is reported as handled.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}
}
