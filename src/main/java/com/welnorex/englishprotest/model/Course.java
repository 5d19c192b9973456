package com.welnorex.englishprotest.model;

/**
 * A row of the course table.
 */
public class Course {

	public int courseId;
	public String courseName;
	public int questionsCount;
	public int star;
	public float score;
}
