/*
 * Holds one article's four strings, set once in the constructor and only read back through the
 * getters. Null values are stored as given.
 */
package com.norvora.bawaportal;

/**
 * One article: its title, publisher, image URL and text.
 */
public class EventItem {
	private String title, publisher, image, passage;

	public EventItem(String title, String publisher, String image, String passage) {
		this.title = title;
		this.publisher = publisher;
		this.image = image;
		this.passage = passage;
	}

	public String getTitle() {
		return title;
	}

	public String getPublisher() {
		return publisher;
	}

	public String getImage() {
		return image;
	}

	public String getPassage() {
		return passage;
	}
}
