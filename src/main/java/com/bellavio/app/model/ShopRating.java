package com.bellavio.app.model;

/**
 * One service rating of a shop, with its gap to the average of the trade.
 */
public class ShopRating extends BaseModel {

	private String title;
	private double score;
	private double highGap;
	private int evaluatorCount;

	public ShopRating(String title, double score, double highGap, int evaluatorCount) {
		this.title = title;
		this.score = score;
		this.highGap = highGap;
		this.evaluatorCount = evaluatorCount;
	}

	public String getTitle() {
		return title;
	}

	public double getScore() {
		return score;
	}

	public double getHighGap() {
		return highGap;
	}

	public int getEvaluatorCount() {
		return evaluatorCount;
	}
}
