/*
 * Opens the test for the clicked course. It looks up the course by row position in the activity's
 * list and starts QuestionActivity with the course id, name and question count as extras.
 */
package com.welnorex.englishprotest.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welnorex.englishprotest.model.Course;
import com.welnorex.englishprotest.util.Validator;

/**
 * Show selected course question details
 * 
 */
class CourseItemClickListener implements AdapterView.OnItemClickListener {

	final CourseActivity activity;
	
	CourseItemClickListener(CourseActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		
		// Selected course
		Course course = activity.courses.get(position);

		// A null entry at that position starts nothing.
		if (!Validator.isNull(course)) {

			// Start question activity
			Intent intent = new Intent();
			intent.setClass(activity, QuestionActivity.class);
			// QuestionActivity derives the course name from this id and reads its question count
			// from courseQuestionsCount.
			intent.putExtra("courseId", course.courseId);
			intent.putExtra("courseName", course.courseName);
			intent.putExtra("courseQuestionsCount", course.questionsCount);
			activity.startActivity(intent);
		}
	}

}
