package com.welnorex.englishprotest.model;

/**
 * A row of the question table.
 */
public class Question {

	public int questionId;
	public int questionNo;
	public int courseId;
	public String questionCn;
	public String questionEn;
	public String testResult;
	public int star;
	public float score;
}
