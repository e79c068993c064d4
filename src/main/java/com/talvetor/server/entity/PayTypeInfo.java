/*
 * One payment option from the server: its type number and its name.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class PayTypeInfo implements Serializable {

	private int type;

	private String name;

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}
}
