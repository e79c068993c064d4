/*
 * The order being submitted, sent whole as the request body. Only payType can be changed, so the
 * pay-type screen can switch it before submitting. The patient's phone also comes back on the
 * fetched order.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class OrderSubmitEntity implements Serializable {

	private Patient patient;

	private String payType;

	public Patient getPatient() {
		return patient;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public static class Patient implements Serializable {

		private String phone;

		public String getPhone() {
			return phone;
		}
	}
}
