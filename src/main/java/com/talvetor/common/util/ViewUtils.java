/*
 * Shows a view, or hides it so it takes no layout space.
 */
package com.talvetor.common.util;

import android.view.View;

public class ViewUtils {

	public static void setGone(View view, boolean gone) {
		view.setVisibility(gone ? View.GONE : View.VISIBLE);
	}
}
