/*
 * The booking rules text for a hospital, filled by Gson.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class OrderRuleEntity implements Serializable {

	private String content;

	public String getContent() {
		return content;
	}
}
