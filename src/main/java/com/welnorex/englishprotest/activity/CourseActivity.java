/*
 * Lists the courses from the course store and lets the user open a course test or the about
 * screen. onCreate sets the layout, replaces the base class's click forwarder with
 * CourseItemClickListener, and creates the store. onResume reloads every course each time, so
 * scores saved by a finished test appear when the user returns.
 */
package com.welnorex.englishprotest.activity;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welnorex.englishprotest.R;
import com.welnorex.englishprotest.adapter.CourseAdapter;
import com.welnorex.englishprotest.dao.CourseDao;
import com.welnorex.englishprotest.model.Course;

import java.util.ArrayList;

public class CourseActivity extends BaseListActivity {

	private CourseDao courseStore;
	private CourseAdapter courseAdapter;
	/**
	 * Package-visible so that CourseItemClickListener can map a clicked row position to a course.
	 * It is replaced on each reload.
	 */
	ArrayList<Course> courses;
	
	/**
	 * Load course titles from course table
	 * 
	 */
	private void loadCourses() {
		
		courses = courseStore.getAllCourses();
		courseAdapter = new CourseAdapter(this, courses);
		setAdapter(courseAdapter);
	}
	
	/**
	 * Bind event listeners
	 * 
	 */
	private void bindListeners() {
	
		// Bind course item click listener
		getListView().setOnItemClickListener(new CourseItemClickListener(this));
		
		// Bind title bar about button click listener
		findViewById(R.id.course_about).setOnClickListener(new CourseAboutClickListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_course);

        // Must follow setContentView, because the list and the about button exist only after
        // content is set.
        bindListeners();

		courseStore = new CourseDao();
		
		// Show ad
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest=new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		
		// Refresh list view
		loadCourses();
	}
}
