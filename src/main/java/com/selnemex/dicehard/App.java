/*
 * Application subclass whose startup only runs the default onCreate.
 */
package com.selnemex.dicehard;

import android.app.Application;

public class App extends Application {

	public App() {
	}

	@Override
	public void onCreate() {

		super.onCreate();

	}

}
