/*
 * The submit reply: the new order's number, used to fetch it, and its message text.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class SubmitOrderResult implements Serializable {

	private String orderNo;

	private String message;

	public String getOrderNo() {
		return orderNo;
	}

	public String getMessage() {
		return message;
	}
}
