/*
 * The order's fee as an int; absent in the JSON, it stays 0.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class OrderInfo implements Serializable {

	private int fee;

	/** The fee in cents. */
	public int getFee() {
		return fee;
	}
}
