/*
 * Robolectric tests of the booking flow, from the doctor row to the pay-type, order, rules and
 * picker screens. One HospitalServer runs for the whole class, so real ServerStub calls reach it
 * and its recorded orders and messages can be checked. Background tasks finish on their own
 * threads, and idleUntil drives the main looper until their results show. The payment answer is
 * switched through a.answerPaid and reset to unpaid after each test. Started intents are read in
 * order with assertStarted.
 */
package com.talvetor.palmHospital.guahao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.android.a.a;
import com.google.gson.Gson;
import com.talvetor.palm.wuhandaxuekouqiang.R;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.personalCenter.AppointmentOrderManageActivity;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.*;
import com.talvetor.server.stub.HospitalServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GuahaoTest {

	/**
	 * Static, so all tests share one server; started before the first test and stopped after the
	 * last.
	 */
	static HospitalServer server;

	/**
	 * Built anew for each test instance and used as the context for adapters, intents and stubs.
	 */
	final Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

	@BeforeClass
	public static void startServer() throws Exception {
		server = new HospitalServer();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@After
	public void answerUnpaid() {
		// Tests that set a paid answer would otherwise leave it set for the next test.
		a.answerPaid(false);
	}

	static <T> T json(String json, Class<T> type) {
		// Gson's fromJson on a string parses leniently, which is why test JSON can use single
		// quotes and unquoted names.
		return new Gson().fromJson(json, type);
	}

	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// At most 250 rounds of 20 ms, about five seconds, running posted main-thread work each
		// round so a finished task's callbacks get delivered.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Checked once more after the loop, so a timeout fails the test instead of passing
		// silently.
		assertTrue(done.getAsBoolean());
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	static String text(Activity activity, int id) {
		return text(activity.findViewById(id));
	}

	static String dialogMessage() {
		// The empty-string concatenation turns a missing message into the text "null" rather than
		// a NullPointerException.
		return "" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
	}

	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling afterwards runs whatever the click posted, such as starting another screen.
		shadowOf(getMainLooper()).idle();
	}

	static void pressBack(Activity activity) {
		// Both the down and the up event are sent, because back handling waits for the key to be
		// released.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(getMainLooper()).idle();
	}

	/** The newest screen that activity started: home with clear top, or the order list on tab 2. */
	static void assertStarted(Activity activity, Class<?> screen) {
		// Each call removes the intent it returns, so calling assertStarted twice in a row checks
		// the first started screen and then the second.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		boolean home = screen == HomeActivity.class;
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(home ? Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP : 0,
				intent.getFlags());
		// getIntExtra defaults to 0, so a home intent must carry no tab, or tab 0, while the order
		// list must carry tab 2.
		assertEquals(home ? 0 : 2, intent.getIntExtra("tab", 0));
	}

	@Test
	public void doctorRowShowsTheDoctorAndItsBookingBadge() {
		// Three doctors cover the badge cases: an available one with 5 left shows "余号：5", an
		// available one with 8 left shows "余号充足", and an unavailable one shows "已约满".
		DoctorGuahaoAdapter adapter = new DoctorGuahaoAdapter(home, Arrays.asList(json("{name:'王明',"
				+ "academicTitle:'教授',techTitle:'主任医师',intro:'牙周病',hospitalName:'口腔医院',"
				+ "departmentName:'牙周科',available:true,remainNum:5}", DoctorBriefEntity.class),
				json("{name:'李华',available:true,remainNum:8}", DoctorBriefEntity.class),
				json("{name:'张强',available:false,remainNum:3}", DoctorBriefEntity.class)));
		View row = adapter.getView(0, null, null);
		ViewHolder h = (ViewHolder) row.getTag();
		assertEquals("王明教授主任医师牙周病口腔医院牙周科余号：5", text(h.nameText) + text(h.academicTitleText)
				+ text(h.techTitleText) + text(h.introText) + text(h.hospitalText) + text(h.deptText)
				+ text(h.scheduleFlag));
		// The badge background level is 1 for available doctors and 2 for the fully booked one.
		assertEquals(1, h.scheduleFlag.getBackground().getLevel());
		// Passing the same row back reuses its holder, so h now shows the second doctor.
		adapter.getView(1, row, null);
		assertEquals("李华余号充足1", text(h.nameText) + text(h.scheduleFlag)
				+ h.scheduleFlag.getBackground().getLevel());
		adapter.getView(2, row, null);
		assertEquals("张强已约满2", text(h.nameText) + text(h.scheduleFlag)
				+ h.scheduleFlag.getBackground().getLevel());
	}

	static OrderSubmitEntity entity(String payType) {
		// payType is inserted without quotes and read leniently as a string, e.g.
		// entity("afterpay") gives payType "afterpay".
		return json("{patient:{phone:'13800000000'},payType:" + payType + "}", OrderSubmitEntity.class);
	}

	PayTypeSelectForGuahaoActivity payTypeScreen(String payTypes) {
		// The screen reads these extras by their field-style keys. A fee of 1250 cents is expected
		// to show as 12.5 yuan.
		Intent intent = new Intent(home, PayTypeSelectForGuahaoActivity.class)
				.putExtra("mOrderSubmitEntity", entity("afterpay"))
				.putExtra("mShiftTable", new ShiftTable())
				.putExtra("mDoctorBriefEntity", new DoctorBriefEntity())
				.putExtra("mOrderInfo", json("{fee:1250}", OrderInfo.class))
				.putExtra("mPayTypeResult", json("{payTypes:" + payTypes + "}", PayTypeResult.class));
		return Robolectric.buildActivity(PayTypeSelectForGuahaoActivity.class, intent).setup().get();
	}

	/**
	 * Three options of types 0 to 2. The screen's labels differ from these names, so it doesn't
	 * show getName directly.
	 */
	static final String PAY_TYPES = "[{type:0,name:'现场'},{type:1,name:'支付宝'},{type:2,name:'医保支付'}]";

	@Test
	public void payTypeScreenShowsFeeHintAndPayTypes() {
		PayTypeSelectForGuahaoActivity activity = payTypeScreen(PAY_TYPES);
		assertEquals("挂号费：12.5元", text(activity.payMoneyText));
		assertEquals("请在30分钟内支付", text(activity.hintText));
		RadioGroup group = (RadioGroup) activity.containerLayout.getChildAt(0);
		assertEquals("到医院支付支付宝支付医保支付", text(group.getChildAt(0)) + text(group.getChildAt(1))
				+ text(group.getChildAt(2)));
		// With nothing chosen, the screen has already replaced the given "afterpay" with
		// "zhifubao".
		assertEquals("zhifubao", activity.orderSubmitEntity.getPayType());
		// Checking the button with id 0 switches payType back to "afterpay".
		group.check(0);
		assertEquals("afterpay", activity.orderSubmitEntity.getPayType());

		activity = payTypeScreen("[]");
		// With no options no radio group is added, and the entity keeps the payType it came with.
		assertEquals(0, activity.containerLayout.getChildCount());
		assertEquals("afterpay", activity.orderSubmitEntity.getPayType());
	}

	@Test
	public void submittingForHospitalPaymentOpensTheOrderScreen() throws Exception {
		PayTypeSelectForGuahaoActivity activity = payTypeScreen(PAY_TYPES);
		((RadioGroup) activity.containerLayout.getChildAt(0)).check(0);
		activity.findViewById(R.id.confirm).performClick();
		// Submitting runs in the background, so the test waits until the next screen has been
		// started.
		idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		OrderInfoForGuahaoActivity order = Robolectric.buildActivity(OrderInfoForGuahaoActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		String orderNo = text(order, R.id.final_order_top_order_number);
		// The server's record of that order number shows the chosen pay type was sent.
		assertEquals("afterpay", server.orders.get(orderNo).get("payType").getAsString());
	}

	@Test
	public void submittingForAlipayShowsThePaymentResult() throws Exception {
		PayTypeSelectForGuahaoActivity activity = payTypeScreen(PAY_TYPES);
		// Submitting with the default option pays through the answer set for the test, which
		// starts as unpaid.
		activity.findViewById(R.id.confirm).performClick();
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(activity.getString(R.string.pay_fail), dialogMessage());
		press(AlertDialog.BUTTON_POSITIVE);
		// The positive button starts the order list and then home, in that order.
		assertStarted(activity, AppointmentOrderManageActivity.class);
		assertStarted(activity, HomeActivity.class);

		// Clears the old dialog, so the wait below sees only the new one.
		ShadowAlertDialog.reset();
		a.answerPaid(true);
		activity.findViewById(R.id.confirm).performClick();
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("支付成功，预约已完成", dialogMessage());
		press(AlertDialog.BUTTON_NEGATIVE);
		assertStarted(activity, HomeActivity.class);
	}

	@Test
	public void leavingThePayTypeScreenAsksFirst() {
		PayTypeSelectForGuahaoActivity activity = payTypeScreen(PAY_TYPES);
		// Back must ask first; the negative button keeps the screen open.
		pressBack(activity);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		// The action bar's up item asks the same question, and the positive button finishes the
		// screen.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	ActivityController<OrderInfoForGuahaoActivity> orderScreen(String payType) throws Exception {
		OrderSubmitEntity entity = entity(payType);
		// The order is submitted straight through a real stub on the test thread, and its result
		// is put into the intent as the screen expects.
		Intent intent = OrderInfoForGuahaoActivity.createIntent(home, new ShiftTable(), null,
				new OrderInfo(), entity, new ServerStub(home).submitOrder(entity));
		ActivityController<OrderInfoForGuahaoActivity> controller = Robolectric.buildActivity(
				OrderInfoForGuahaoActivity.class, intent).setup();
		// The container becomes visible only after the order loads, so returning means the screen
		// shows it.
		idleUntil(() -> controller.get().findViewById(R.id.container).getVisibility() == View.VISIBLE);
		return controller;
	}

	static String rows(OrderInfoForGuahaoActivity activity) {
		String rows = "";
		for (int i = 0; i < activity.detailList.getCount(); i++) {
			// Rows are built directly from the adapter, because an unattached list view draws no
			// children.
			View row = activity.detailList.getAdapter().getView(i, null, activity.detailList);
			rows += text(row.findViewById(R.id.order_detail_label)) + "="
					+ text(row.findViewById(R.id.order_detail_value)) + ";";
		}
		return rows;
	}

	@Test
	public void orderScreenShowsTheSubmittedOrder() throws Exception {
		ActivityController<OrderInfoForGuahaoActivity> controller = orderScreen("afterpay");
		OrderInfoForGuahaoActivity activity = controller.get();
		String orderNo = text(activity, R.id.final_order_top_order_number);
		assertTrue(text(activity, R.id.final_order_msg).contains(orderNo));
		// The expected text is the phone followed by the button label "完成" for hospital payment.
		assertEquals("13800000000完成", text(activity, R.id.final_order_top_patient_phone)
				+ text(activity, R.id.btnSubmit));
		assertEquals(View.GONE, activity.findViewById(R.id.pay_tip_txt).getVisibility());
		String rows = "订单号=" + orderNo + ";就诊人手机=13800000000;订单状态=已预约;";
		assertEquals(rows, rows(activity));
		// A recreated screen must still show the same rows.
		assertEquals(rows, rows(controller.recreate().get()));
		OrderInfoForGuahaoActivity early;
		// The screen is set up and recreated while this test holds the server's monitor, then the
		// rows are awaited outside it, so a screen recreated early must still end up showing the
		// order.
		synchronized (server) { // recreated before the order is loaded
			early = Robolectric.buildActivity(OrderInfoForGuahaoActivity.class, activity.getIntent())
					.setup().recreate().get();
		}
		idleUntil(() -> rows.equals(rows(early)));

		activity = orderScreen("zhifubao").get();
		// An Alipay order shows a pay-now button, the pay tip and a to-be-paid status.
		assertEquals("立即支付", text(activity, R.id.btnSubmit));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_tip_txt).getVisibility());
		assertTrue(rows(activity).endsWith("订单状态=待支付;"));
	}

	@Test
	public void resendAsksTheServerToSendTheMessageAgain() throws Exception {
		OrderInfoForGuahaoActivity activity = orderScreen("afterpay").get();
		activity.findViewById(R.id.final_order_resend_message).performClick();
		idleUntil(() -> "短信已重新发送".equals(ShadowToast.getTextOfLatestToast()));
		// The server records each message as the phone, a colon and a space, then the text shown
		// on the screen.
		assertTrue(server.messages.contains("13800000000: " + text(activity, R.id.final_order_msg)));
	}

	@Test
	public void orderScreenLeadsOnward() throws Exception {
		OrderInfoForGuahaoActivity activity = orderScreen("afterpay").get();
		activity.findViewById(R.id.final_order_return_to_appointment).performClick();
		// For a hospital-paid order, the return link, the submit button and the up item each lead
		// home.
		assertStarted(activity, HomeActivity.class);
		activity.findViewById(R.id.btnSubmit).performClick();
		assertStarted(activity, HomeActivity.class);
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertStarted(activity, HomeActivity.class);

		activity = orderScreen("zhifubao").get();
		activity.findViewById(R.id.btnSubmit).performClick();
		// Unpaid only toasts and starts nothing.
		assertEquals(activity.getString(R.string.pay_fail), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		a.answerPaid(true);
		activity.findViewById(R.id.btnSubmit).performClick();
		assertEquals("支付成功，预约已完成", ShadowToast.getTextOfLatestToast());
		// Paid toasts success, then starts the order list and home, in that order.
		assertStarted(activity, AppointmentOrderManageActivity.class);
		assertStarted(activity, HomeActivity.class);
	}

	@Test
	public void backKeyOnTheOrderScreenAsksBeforeGoingHome() throws Exception {
		OrderInfoForGuahaoActivity activity = orderScreen("afterpay").get();
		pressBack(activity);
		// Back opens a dialog titled "提示"; the negative button starts nothing, the positive one
		// goes home.
		assertEquals("提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		press(AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());
		pressBack(activity);
		press(AlertDialog.BUTTON_POSITIVE);
		assertStarted(activity, HomeActivity.class);
	}

	OrderRuleInfoActivity rulesScreen(String hospitalId) {
		return Robolectric.buildActivity(OrderRuleInfoActivity.class,
				OrderRuleInfoActivity.createIntent(home, hospitalId, "d1", "doc1")).setup().get();
	}

	@Test
	public void rulesScreenShowsTheHospitalsRules() throws Exception {
		OrderRuleInfoActivity activity = rulesScreen("1001");
		// ruleInfo is set just before the text, so waiting for it makes the text check below
		// reliable.
		idleUntil(() -> activity.ruleInfo != null);
		assertEquals("每人每天限约一个号", text(activity.infoText));
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());

		// An unknown hospital id ends in the load-failure toast.
		rulesScreen("9999");
		idleUntil(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	Intent pickSecond(HashMap<String, List<String>> values) {
		HashMap<String, List<String>> data = new HashMap<>();
		// The map key becomes the picker's title and the list its rows.
		data.put("科室", Arrays.asList("内科", "外科", "口腔科"));
		OrderOptionSelectActivity activity = Robolectric.buildActivity(OrderOptionSelectActivity.class,
				values == null ? OrderOptionSelectActivity.createIntent(home, data)
						: OrderOptionSelectActivity.createIntentWithValue(home, data, values)).setup().get();
		assertEquals("科室", activity.getTitle().toString());
		((ListView) activity.findViewById(android.R.id.list)).performItemClick(null, 1, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("外科", shadowOf(activity).getResultIntent().getStringExtra("data"));
		return shadowOf(activity).getResultIntent();
	}

	@Test
	public void pickerReturnsTheTappedItemAndItsValue() {
		HashMap<String, List<String>> values = new HashMap<>();
		values.put("科室", Arrays.asList("d1", "d2", "d3"));
		// The value list runs parallel to the rows, so position 1 returns "d2".
		assertEquals("d2", pickSecond(values).getStringExtra("value"));
		// Without values, the result carries no "value" extra at all.
		assertFalse(pickSecond(null).hasExtra("value"));
	}
}
