/*
 * Adds a time string to Home's title and URL; it stays null until setTime runs.
 */
package com.obderio.bean;

/**
 * One article of a news category page: its title and URL, and the time the page gives.
 */
public class NewsData extends Home {
	private String time;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
