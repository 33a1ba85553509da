package com.business.myrtlebeachheatingair.beans;

/**
 * One FAQ entry: a question, its answer and its position in the list.
 */
public class FaqType {

	private String faqQuestion;
	private String faqAnswer;
	private int position;

	public FaqType(String faqQuestion, String faqAnswer, int position) {
		this.faqQuestion = faqQuestion;
		this.faqAnswer = faqAnswer;
		this.position = position;
	}

	public String getFaqQuestion() {
		return faqQuestion;
	}

	public String getFaqAnswer() {
		return faqAnswer;
	}
}
