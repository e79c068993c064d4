/*
 * Collects a target screen and its extras into one Intent, handed out by build. Each put method
 * prefixes its key with EXTRA, so putDoctor stores under EXTRA plus "DOCTOR", and returns this so
 * calls chain. The entities go in as Serializable extras and the flag as a boolean.
 */
package com.talvetor.common.util;

import android.content.Context;
import android.content.Intent;

import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.SubmitOrderResult;

import java.io.Serializable;

/**
 * Builds an intent whose extras sit under the keys that the screens' @InjectExtra fields read.
 */
public class IntentBuilder {

	/**
	 * Prefix shared by every key; the reading side must use the same prefix plus the same suffix
	 * or it finds nothing.
	 */
	private static final String EXTRA = "com.talvetor.palm.generalhospital.extra.";

	private final Intent intent;

	public IntentBuilder(Context context, Class<?> cls) {
		intent = new Intent(context, cls);
	}

	public IntentBuilder putShiftTable(ShiftTable shiftTable) {
		return put("SHIFT_TABLE", shiftTable);
	}

	public IntentBuilder putDoctor(DoctorBriefEntity doctor) {
		return put("DOCTOR", doctor);
	}

	public IntentBuilder putOrderSubmitEntity(OrderSubmitEntity entity) {
		return put("ORDER_SUBMIT_ENTITY", entity);
	}

	public IntentBuilder putSubmitOrderResult(SubmitOrderResult result) {
		return put("SUBMIT_ORDER_RESULT", result);
	}

	public IntentBuilder putOrderInfo(OrderInfo orderInfo) {
		return put("ORDER_INFO", orderInfo);
	}

	public IntentBuilder putFlag(boolean flag) {
		intent.putExtra(EXTRA + "FLAG", flag);
		return this;
	}

	/**
	 * Returns the same Intent each time, so puts made after build change an intent already handed
	 * out.
	 */
	public Intent build() {
		return intent;
	}

	private IntentBuilder put(String key, Serializable value) {
		intent.putExtra(EXTRA + key, value);
		return this;
	}
}
