package com.ln.slidetounlock;

/**
 * One row of the more-apps list: the app's title, a line about it and its store page.
 */
public class AppInfo {
	String title, description, url;

	public AppInfo(String title, String description, String url) {
		this.title = title;
		this.description = description;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}
}
