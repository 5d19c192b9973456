/*
 * Adapter for the course grid using one item layout. The first time a view is inflated, a
 * CourseViewHolder with its child views is created and stored in the view's tag; recycled views
 * get that holder back from the tag. bindData then fills in the course name, star rating, and
 * score text.
 */
package com.welnorex.englishprotest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welnorex.englishprotest.R;
import com.welnorex.englishprotest.model.Course;

import java.util.List;

public class CourseAdapter extends BaseItemAdapter<Course> {

	/**
	 * Shared between calls: createViewHolder or reuseViewHolder sets it inside getItemView, just
	 * before bindData reads it in the same getView call.
	 */
	private CourseViewHolder holder = null;
	/**
	 * Loaded once and indexed by courseId - 1, so courseId 1 maps to the first name.
	 */
	private String[] courseNames;
	
	public CourseAdapter(Context context, List<Course> items) {
		super(R.layout.course_gridview_item, context, items);
		courseNames = context.getResources().getStringArray(R.array.COURSE_NAMES);
	}

	@Override
	protected void createViewHolder(View convertView, int position) {
		holder = new CourseViewHolder(this);
		holder.nameView = convertView.findViewById(R.id.name);
		holder.imageView = convertView.findViewById(R.id.test);
		holder.ratingBar = convertView.findViewById(R.id.rate);
		holder.scoreView = convertView.findViewById(R.id.score);
		
		convertView.setTag(holder);
	}

	@Override
	protected void reuseViewHolder(View view, int position) {
		holder = (CourseViewHolder) view.getTag();
	}

	@Override
	protected void bindData(View view, int position) {
		Course course = this.getItem(position);
		// courseId must be from 1 to the array length; an out-of-range id throws, and the base
		// getView catches it and returns null for that row.
		holder.nameView.setText(courseNames[course.courseId - 1]);
		
		// Equivalent to score * 5 / 100; for example, 60 gives 5 / 1.667 = 3.0 stars, and 0 gives
		// 5 / Infinity = 0 stars.
		holder.ratingBar.setRating(5 / (100.0f / course.score));
		
		// The cast drops the fraction, so a score of 87.6 is shown as "87".
		String scoreStr = String.format(
				this.getContext().getResources().getString(R.string.COURSE_LIST_VIEW_TEST_SCORES), 
				String.valueOf((int) course.score));
		holder.scoreView.setText(scoreStr);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}

}
