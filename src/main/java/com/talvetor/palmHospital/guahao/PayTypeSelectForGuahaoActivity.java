/*
 * Pay-type choice step before an appointment order is submitted. It shows the fee, builds one
 * radio button per pay type from the injected PayTypeResult, and keeps the submit entity's pay
 * code, "zhifubao" or "afterpay", in step with the checked button. The confirm view submits the
 * order through SubmitOrderTask. On success an Alipay choice starts payment with a
 * PayResultCallback, and any other choice opens OrderInfoForGuahaoActivity with all the extras.
 * Both Back and Up ask for confirmation first.
 */
package com.talvetor.palmHospital.guahao;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvetor.common.activity.BaseActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.wuhandaxuekouqiang.R;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.personalCenter.AppointmentOrderManageActivity;
import com.talvetor.palmHospital.task.SubmitOrderTask;
import com.talvetor.palmHospital.task.TaskListener;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.PayTypeInfo;
import com.talvetor.server.entity.PayTypeResult;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.SubmitOrderResult;

import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_paytype_select)
public class PayTypeSelectForGuahaoActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		TaskListener<SubmitOrderResult> {

	/**
	 * Type numbers as returned by PayTypeInfo.getType(): 1 maps to Alipay and 0 to pay at
	 * hospital. When checked, any number other than 1 is written as the after-pay code.
	 */
	private final int ALIPAY_TYPE = 1;
	private final int HOSPITAL_TYPE = 0;

	private final String hospitalPayLabel = "到医院支付";

	private final String alipayLabel = "支付宝支付";

	/**
	 * These codes are written into the submit entity; OrderInfoForGuahaoActivity compares against
	 * the same "zhifubao" string.
	 */
	private final String ALIPAY_CODE = "zhifubao";
	private final String AFTERPAY_CODE = "afterpay";

	/**
	 * None of these extras is marked optional, so the starting intent must carry every one under
	 * these exact names.
	 */
	@InjectExtra("mOrderSubmitEntity")
	protected OrderSubmitEntity orderSubmitEntity;

	@InjectExtra("mShiftTable")
	protected ShiftTable shiftTable;

	@InjectExtra("mDoctorBriefEntity")
	protected DoctorBriefEntity doctorEntity;

	@InjectExtra("mOrderInfo")
	protected OrderInfo orderInfo;

	@InjectExtra("mPayTypeResult")
	protected PayTypeResult payTypeResult;

	@InjectView(R.id.paytypeContainer)
	LinearLayout containerLayout;

	@InjectView(R.id.payMoney)
	TextView payMoneyText;

	@InjectView(R.id.guahaoHint)
	TextView hintText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showFee();
		initActionBar();
		loadPayTypes();
	}

	private void showFee() {
		// The fee is given in cents
		double fee = orderInfo.getFee() / 100.0;
		// Example: 1250 becomes 12.5 and prints as "12.5", not "12.50"; 1200 prints as "12.0".
		String feeStr = String.valueOf(fee);
		payMoneyText.setText(getResources().getString(R.string.guahao_fee,
				feeStr));
		String hint = getResources().getText(R.string.guahao_hint).toString();
		hintText.setText(Html.fromHtml(hint));
	}

	private void loadPayTypes() {
		List<PayTypeInfo> payTypes = payTypeResult.getPayTypes();
		// With an empty list nothing is added, and the pay code stays whatever the submit entity
		// already held.
		if (payTypes.size() > 0) {
			RadioGroup rg = new RadioGroup(this);
			rg.setOnCheckedChangeListener(this);
			containerLayout.addView(rg);

			LayoutInflater inflater = getLayoutInflater();
			for (int i = 0; i < payTypes.size(); i++) {
				PayTypeInfo info = payTypes.get(i);
				View view = inflater.inflate(R.layout.pay_type_item, null);
				RadioButton button = (RadioButton) view
						.findViewById(R.id.radiobutton);
				RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
						RadioGroup.LayoutParams.MATCH_PARENT,
						RadioGroup.LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, 20, 0, 0);
				button.setLayoutParams(lp);
				// The button id is its list index, so ids 0 to n-1 are what
				// getCheckedRadioButtonId later returns. The button is then detached from its
				// inflated parent, because a view that already has a parent cannot be added to the
				// group.
				button.setId(i);
				((ViewGroup) view).removeView(button);
				String label = info.getName();
				int payType = info.getType();
				button.setText(label);
				button.setTag(payType);
				// For the two known types the server's name is replaced with a fixed label; other
				// types keep the server's name.
				if (HOSPITAL_TYPE == payType) {
					button.setText(hospitalPayLabel);
				}
				if (ALIPAY_TYPE == payType) {
					button.setText(alipayLabel);
				}
				rg.addView(button);
				// Alipay is selected by default
				if ((Integer) button.getTag() == ALIPAY_TYPE)
					button.setChecked(true);
				// Without an Alipay entry, no code is set here unless the inflated button starts
				// out checked, and the entity keeps its earlier code until the user picks one.
				if (button.isChecked()) {
					if ((Integer) button.getTag() == ALIPAY_TYPE)
						orderSubmitEntity.setPayType(ALIPAY_CODE);
					else
						orderSubmitEntity.setPayType(AFTERPAY_CODE);
				}
			}
		}
	}

	private void initActionBar() {
		com.actionbarsherlock.app.ActionBar ab = ActionBarHelper.init(this,
				getSupportActionBar(), "支付方式");
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setIcon(R.drawable.ic_back);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			showBackConfirmDialog();
			break;
		}
		return true;
	}

	protected void showBackConfirmDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(
				PayTypeSelectForGuahaoActivity.this);
		dialog.setMessage("您还未选择支付方式，返回会放弃预约单提交，是否继续返回?");
		dialog.setPositiveButton("是，返回修改信息", new BackEditListener(
				this));
		dialog.setNegativeButton("否，留下继续支付", new StayPayListener(
				this));
		dialog.create().show();
	}

	@Override
	public void onClick(View v) {
		if (R.id.confirm == v.getId()) {
			submitOrder();
		}
	}

	protected void submitOrder() {
		// The submit entity carries the pay code chosen above. The result comes back to this
		// activity through onSuccess or onException.
		new SubmitOrderTask(this, orderSubmitEntity, this)
				.execute();
	}

	@Override
	public void onSuccess(SubmitOrderResult result) {
		// The pay code is read when the callback runs, so the branch follows the choice current at
		// that moment.
		if (ALIPAY_CODE.equals(orderSubmitEntity.getPayType())) {
			payWithAlipay(result);
		} else {
			goToOrderInfo(result);
		}
	}

	@Override
	public void onException(Exception e) {
	}

	protected void goToOrderInfo(SubmitOrderResult result) {
		startActivity(OrderInfoForGuahaoActivity.createIntent(this, shiftTable,
				doctorEntity, orderInfo, orderSubmitEntity, result));
	}

	private void payWithAlipay(SubmitOrderResult result) {
		new com.alipay.android.a.a(this, result.getOrderNo(),
				new PayResultCallback(this)).execute();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked button is found through the index id given in loadPayTypes. Calling
		// setChecked(true) on a button that is already checked changes nothing.
		RadioButton radio = (RadioButton) findViewById(group
				.getCheckedRadioButtonId());
		radio.setChecked(true);
		if ((Integer) radio.getTag() == ALIPAY_TYPE)
			orderSubmitEntity.setPayType(ALIPAY_CODE);
		else
			orderSubmitEntity.setPayType(AFTERPAY_CODE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and only the confirm dialog is shown; other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showBackConfirmDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Home is cleared to the top and the order list is opened over it, so backing out of the list
	 * returns home, the same as in OrderInfoForGuahaoActivity.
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
	 * CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity forward and finishes the screens
	 * above it.
	 */
	final void goHome() {
		Intent intent = new Intent(this, HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

}
