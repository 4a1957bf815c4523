package com.playhaven.android;

/**
 * Stand-in for PlayHaven's checked exception.
 */
public class PlayHavenException extends Exception {
	public PlayHavenException(String message) {
		super(message);
	}
}
