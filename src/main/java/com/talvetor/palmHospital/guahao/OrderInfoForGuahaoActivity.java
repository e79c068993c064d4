/*
 * Screen shown after a registration order is submitted. It displays the order number, patient
 * phone and server message, lists the order details, and lets the user resend the message, go
 * back, or finish or pay. Its inputs arrive as intent extras packed by createIntent. On a first
 * start a CreateOrderTask runs with the order number; a recreated screen shows the order kept in
 * the saved state instead. Clicks are routed through onClick by view id, and the pay type in the
 * submit entity decides both how the main button looks and whether it starts an Alipay payment or
 * only goes home.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.activity.BaseActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.ViewUtils;
import com.talvetor.palm.wuhandaxuekouqiang.R;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.personalCenter.AppointmentOrderAdapter;
import com.talvetor.palmHospital.personalCenter.AppointmentOrderManageActivity;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.SubmitOrderResult;

import roboguice.inject.InjectExtra;

public class OrderInfoForGuahaoActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * These extras are not marked optional, so each one must be present in the starting intent
	 * under a key that matches what IntentBuilder writes.
	 */
	@InjectExtra("com.talvetor.palm.generalhospital.extra.ORDER_SUBMIT_ENTITY")
	protected OrderSubmitEntity submitEntity;

	@InjectExtra("com.talvetor.palm.generalhospital.extra.SUBMIT_ORDER_RESULT")
	protected SubmitOrderResult submitResult;

	@InjectExtra("com.talvetor.palm.generalhospital.extra.SHIFT_TABLE")
	public ShiftTable shiftTable;

	@InjectExtra("com.talvetor.palm.generalhospital.extra.ORDER_INFO")
	public OrderInfo orderInfo;

	protected ListView detailList;

	private Button returnButton;

	private Button resendButton;

	private TextView orderNumberText;

	private TextView patientPhoneText;

	private TextView messageText;

	private Button submitButton;

	private TextView payTipText;

	protected AppointmentOrderAdapter adapter;

	/**
	 * Packs every input the screen reads into one intent through IntentBuilder's typed putters.
	 */
	public static Intent createIntent(Activity activity,
			ShiftTable shiftTable, DoctorBriefEntity doctorEntity,
			OrderInfo orderInfo, OrderSubmitEntity orderSubmitEntity,
			SubmitOrderResult submitOrderResult) {
		return new IntentBuilder(activity,
				OrderInfoForGuahaoActivity.class)
				.putShiftTable(shiftTable).putDoctor(doctorEntity)
				.putOrderSubmitEntity(orderSubmitEntity)
				.putSubmitOrderResult(submitOrderResult)
				.putOrderInfo(orderInfo).build();
	}

	/**
	 * Saved under the "AppointmentOrder" key in onSaveInstanceState; onCreate reads the same key
	 * to decide whether to load the order again.
	 */
	protected AppointmentOrder appointmentOrder;

	protected View tipLayout;

	@Inject
	protected ServerStub mStub;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters here: views must be found before initListView and initButtons use
		// them, and initButtons reads the injected extras.
		initViews();
		setupActionBar();
		initListView();
		initButtons();
		// A fresh start, or a recreation before the order was loaded, fetches the order by number.
		// Else the order saved in onSaveInstanceState is shown again and no task is started.
		if (savedInstanceState == null
				|| savedInstanceState.getSerializable("AppointmentOrder") == null) {
			new CreateOrderTask(this, this, submitResult.getOrderNo())
					.execute();
		} else {
			// Restore the order that was already loaded
			appointmentOrder = (AppointmentOrder) savedInstanceState
					.getSerializable("AppointmentOrder");
			showOrder(this.appointmentOrder);
			ViewUtils.setGone(findViewById(R.id.container), false);
		}
	}

	private void initViews() {
		setContentView(R.layout.activity_final_order);
		returnButton = (Button) findViewById(R.id.final_order_return_to_appointment);
		resendButton = (Button) findViewById(R.id.final_order_resend_message);
		orderNumberText = (TextView) findViewById(R.id.final_order_top_order_number);
		patientPhoneText = (TextView) findViewById(R.id.final_order_top_patient_phone);
		messageText = (TextView) findViewById(R.id.final_order_msg);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		payTipText = (TextView) findViewById(R.id.pay_tip_txt);
		tipLayout = findViewById(R.id.orderTipTxtLayout);
	}

	protected void setupActionBar() {
		com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.init(
				this, getSupportActionBar(), getString(R.string.order_confirm));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
	}

	private void initListView() {
		detailList = (ListView) findViewById(R.id.listOrderDetail);
		detailList.setSelector(new ColorDrawable(getResources().getColor(
				R.color.transparent)));
		detailList.setDivider(null);
	}

	/**
	 * A new adapter is built on each call, so every call fully replaces the list contents.
	 */
	void showOrder(AppointmentOrder appointmentOrder) {
		adapter = createAdapter();
		adapter.setOrder(appointmentOrder);
		detailList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Subclasses override this to change the detail adapter; the default one is
	 * OrderDetailAdapter.
	 */
	protected AppointmentOrderAdapter createAdapter() {
		return new OrderDetailAdapter(this, this);
	}

	/**
	 * Wires the three buttons to this activity's onClick and fills the header texts from the
	 * submit entity and the submit result.
	 */
	private void initButtons() {

		resendButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		orderNumberText.setText(submitResult.getOrderNo());
		patientPhoneText.setText(submitEntity.getPatient().getPhone());
		messageText.setText(submitResult.getMessage());
		submitButton.setOnClickListener(this);
		// Only the exact code "zhifubao" counts as Alipay; any other or null pay type shows the
		// finish button and hides the pay tip. The same test in onClick must stay in step with
		// this one.
		if ("zhifubao".equals(submitEntity.getPayType())) {
			submitButton.setText(getString(R.string.guahao_pay));
			submitButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.pay_long_btn_selector));
			payTipText.setVisibility(View.VISIBLE);
		} else {
			submitButton.setText(getString(R.string.guahao_finish));
			submitButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.common_green_long_btn_selector));
			payTipText.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// Up goes to HomeActivity with CLEAR_TOP and SINGLE_TOP, which closes the screens above an
		// existing HomeActivity and reuses it. Every item, whether handled or not, is reported as
		// consumed.
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent(this, HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);

			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The return button sends HomeActivity an extra flag through putFlag(true). setFlags then
		// replaces any intent flags the builder may have set.
		if (id == R.id.final_order_return_to_appointment) {
			Intent intent = new IntentBuilder(this,
					HomeActivity.class).putFlag(true).build();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		} else if (id == R.id.final_order_resend_message) {
			// Resends the server message to the patient phone taken from the submit entity.
			new ResendMessageTask(this, this,
					submitEntity.getPatient().getPhone(),
					submitResult.getMessage()).execute();
		} else if (id == R.id.btnSubmit) {
			if ("zhifubao".equals(submitEntity.getPayType())) {
				payWithAlipay();
			} else {
				goHome();
			}
		}
	}

	private void payWithAlipay() {
		// Starts the Alipay request for this order number; AlipayPayCallback is given this
		// activity so it can act on the result.
		new com.alipay.android.a.a(this,
				submitResult.getOrderNo(), new AlipayPayCallback(this)).execute();
	}

	/**
	 * 自己跳转HomeActivity是为了clear top
	 */
	final void goHome() {
		Intent intent = new Intent(this, HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	protected String getSuccessMessage() {
		return getString(R.string.order_success_message);
	}

	/**
	 * Clears back to HomeActivity first and then opens the appointment order list on top of it, so
	 * backing out of that list lands on home. The value 2 is passed to
	 * AppointmentOrderManageActivity.createIntent as it is.
	 */
	protected void backToAppointment() {
		Intent intent = new Intent(this, HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		startActivity(AppointmentOrderManageActivity.createIntent(
				this, 2));
	}

	/**
	 * Both dialog buttons get listeners that hold this activity; positive goes to
	 * ExitConfirmListener and negative to ExitCancelListener.
	 */
	private void showExitDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(
				OrderInfoForGuahaoActivity.this);
		dialog.setMessage(getString(R.string.sure_back_to_home));
		dialog.setTitle(getString(R.string.tishi));
		dialog.setPositiveButton(R.string.btn_ok, new ExitConfirmListener(this));
		dialog.setNegativeButton(R.string.btn_cancel, new ExitCancelListener(
				this));
		dialog.create().show();
	}

	protected Context getContext() {
		return this;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The order is stored even when it is null. onCreate treats a null entry as not loaded yet
		// and starts the task again.
		outState.putSerializable("AppointmentOrder", appointmentOrder);
	}

	// The back key asks before leaving instead of closing the screen
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
		}
		return false;
	}
}
