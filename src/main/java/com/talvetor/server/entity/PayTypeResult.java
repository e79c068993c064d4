/*
 * The server's list of payment options; null when the JSON has no such field.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.List;

public class PayTypeResult implements Serializable {

	private List<PayTypeInfo> payTypes;

	public List<PayTypeInfo> getPayTypes() {
		return payTypes;
	}
}
