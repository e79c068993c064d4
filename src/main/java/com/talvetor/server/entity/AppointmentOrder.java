/*
 * The order the server returns by number: Gson fills it from matching JSON fields, and absent
 * fields stay null.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class AppointmentOrder implements Serializable {

	private String orderNo;

	private OrderSubmitEntity.Patient patient;

	private String status;

	public String getOrderNo() {
		return orderNo;
	}

	public OrderSubmitEntity.Patient getPatient() {
		return patient;
	}

	public String getStatus() {
		return status;
	}
}
