/*
 * Holds the child views of one course grid item, so CourseAdapter looks them up once and then
 * reuses them through the view tag.
 */
package com.welnorex.englishprotest.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public final class CourseViewHolder {

	public TextView nameView;
	public ImageView imageView;
	public RatingBar ratingBar;
	public TextView scoreView;
	final CourseAdapter adapter;
	
	public CourseViewHolder(CourseAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
}
