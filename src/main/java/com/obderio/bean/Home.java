/*
 * Holds a row's display title and the URL it leads to as plain mutable fields, both null until
 * their setters run.
 */
package com.obderio.bean;

/**
 * One link of a list: the text shown in the row and the URL it opens.
 */
public class Home {
	private String title;
	private String href;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}
}
