package com.cylatra.android.basenotifierapp;

/**
 * App-wide settings shared by the app's classes.
 */
public class Preferences {

	/**
	 * Turns on debug logging of requests, URIs and responses.
	 */
	public static final boolean DEBUG = false;
}
