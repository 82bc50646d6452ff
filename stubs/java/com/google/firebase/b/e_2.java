// Stand-in for the Firebase service entry point: the app only starts it.
package com.google.firebase.b;

public class e_2 {

	private static final e_2 INSTANCE = new e_2();

	/** The one instance. */
	public static e_2 a() {
		return INSTANCE;
	}

	/** Starts the service; the stand-in has nothing to start. */
	public void c() {
	}
}
