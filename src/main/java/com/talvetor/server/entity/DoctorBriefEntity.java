/*
 * A doctor's summary as the server sends it, filled by Gson from fields of the same names. The
 * doctor row shows its texts and badge: an available doctor shows a remaining count or a plenty
 * label, and an unavailable one shows fully booked. Absent numbers stay 0 and absent flags false.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class DoctorBriefEntity implements Serializable {

	private String name;

	private String academicTitle;

	private String techTitle;

	private String intro;

	private String avatarUrl;

	private boolean available;

	private int remainNum;

	private String hospitalName;

	private String departmentName;

	public String getName() {
		return name;
	}

	public String getAcademicTitle() {
		return academicTitle;
	}

	public String getTechTitle() {
		return techTitle;
	}

	public String getIntro() {
		return intro;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public boolean isAvailable() {
		return available;
	}

	public int getRemainNum() {
		return remainNum;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public String getDepartmentName() {
		return departmentName;
	}
}
