/*
 * Base for doctor list adapters: it serves count, items and ids from the list it is given, and
 * subclasses supply the row views. It also prepares the shared image loader and its display
 * options.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;

import java.util.List;

/**
 * Adapter over a list of doctors; subclasses bind the rows.
 */
public abstract class DoctorListAdapter extends BaseAdapter {

	/**
	 * The caller's list is stored as given, so later changes to it show once the adapter is told
	 * the data changed.
	 */
	protected final List<DoctorBriefEntity> doctors;

	protected final Activity activity;

	protected final LayoutInflater inflater;

	protected final ImageLoader imageLoader = ImageLoader.getInstance();

	protected final DisplayImageOptions imageOptions = DisplayImageOptions.createSimple();

	/**
	 * Null when the two-argument constructor is used; only the three-argument one sets it.
	 */
	protected Department department;

	public DoctorListAdapter(Activity activity, List<DoctorBriefEntity> doctors) {
		this.activity = activity;
		this.doctors = doctors;
		inflater = LayoutInflater.from(activity);
		// The image loader is one instance for the whole process, so only the first adapter
		// initialises it, with default settings; later adapters reuse that configuration.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
		}
	}

	public DoctorListAdapter(Activity activity, List<DoctorBriefEntity> doctors,
			Department department) {
		this(activity, doctors);
		this.department = department;
	}

	@Override
	public int getCount() {
		return doctors.size();
	}

	@Override
	public Object getItem(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they don't stay with a doctor when the list is reordered or
		// changed.
		return position;
	}
}
