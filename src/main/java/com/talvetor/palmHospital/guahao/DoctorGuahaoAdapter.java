/*
 * List adapter for the registration doctor list. Each row shows a doctor's name, academic and
 * technical titles, intro, avatar, hospital and department, plus a badge that says whether numbers
 * remain. It reuses the doctors list, inflater, image loader, options and activity inherited from
 * DoctorListAdapter. Row views are recycled through a ViewHolder kept in the view tag, so the
 * findViewById lookups run once per inflated row rather than on every getView call.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.common.util.ViewUtils;
import com.talvetor.palm.wuhandaxuekouqiang.R;
import com.talvetor.palmHospital.doctors.DoctorListAdapter;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;

import java.util.List;

public class DoctorGuahaoAdapter extends DoctorListAdapter {
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorBriefEntity doctor = doctors.get(position);
		ViewHolder holder;
		// Only a fresh row is inflated and bound. A recycled row reuses the holder stored in its
		// tag, so the tag must be set right after binding.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.doctors_guahao_doctor_item,
					null);
			bindViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.nameText.setText(doctor.getName());
		holder.academicTitleText.setText(doctor.getAcademicTitle());
		holder.techTitleText.setText(doctor.getTechTitle());
		holder.introText.setText(doctor.getIntro());
		imageLoader.displayImage(doctor.getAvatarUrl(), holder.avatarImage, imageOptions);

		ViewUtils.setGone(holder.scheduleFlag, false);
		if (hasSchedule(doctor)) {
			// The badge background's drawable level picks its look: level 1 for a doctor with
			// numbers and level 2 for none. The background therefore has to be a level-aware
			// drawable.
			holder.scheduleFlag.getBackground().setLevel(1);
			int number = doctor.getRemainNum();
			String text;
			// More than 7 remaining numbers are not counted exactly
			if (number > 7) {
				text = activity.getString(R.string.doct_guahao_more_num);
			} else {
				// Example: 3 remaining gives the leave-number string followed by 3. A count of 8
				// or more gives the fixed more-numbers string instead.
				text = activity.getString(R.string.doct_guahao_leave_num)
						+ number;
			}
			holder.scheduleFlag.setText(text);
		} else {
			holder.scheduleFlag.getBackground().setLevel(2);
			String text = activity.getString(R.string.doct_guahao_no_num);
			holder.scheduleFlag.setText(text);
		}

		holder.hospitalText.setText(doctor.getHospitalName());
		holder.deptText.setText(doctor.getDepartmentName());
		return convertView;
	}

	/**
	 * Availability comes only from the entity's isAvailable flag, not from the remaining count.
	 */
	private boolean hasSchedule(DoctorBriefEntity doc) {
		return doc.isAvailable();
	}

	private void bindViews(View convertView, ViewHolder holder) {
		holder.nameText = (TextView) convertView
				.findViewById(R.id.doct_list_item_name);
		holder.techTitleText = (TextView) convertView
				.findViewById(R.id.doct_list_item_tech_title);
		holder.academicTitleText = (TextView) convertView
				.findViewById(R.id.doct_list_item_academic_title);
		holder.introText = (TextView) convertView
				.findViewById(R.id.doct_list_item_intro);
		holder.avatarImage = (ImageView) convertView
				.findViewById(R.id.doct_list_item_avatar);
		holder.scheduleFlag = (TextView) convertView.findViewById(R.id.flagSchedule);
		holder.hospitalText = (TextView) convertView
				.findViewById(R.id.doct_list_item_hospital);
		holder.deptText = (TextView) convertView.findViewById(R.id.doct_list_item_dept);
	}

	/**
	 * Both constructors pass straight to DoctorListAdapter; the second one also hands it a
	 * department.
	 */
	public DoctorGuahaoAdapter(Activity activity,
			List<DoctorBriefEntity> data) {
		super(activity, data);
	}
	
	public DoctorGuahaoAdapter(Activity activity,
							   List<DoctorBriefEntity> data, Department dept) {
		super(activity, data, dept);
	}
	

}
