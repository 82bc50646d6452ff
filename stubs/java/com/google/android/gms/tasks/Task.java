// Stand-in for a Play services task: its result is there at once.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {

	private final T result;

	public Task(T result) {
		this.result = result;
	}

	/** Hands the result to the listener. */
	public Task<T> a(Activity activity, OnSuccessListener<? super T> listener) {
		listener.onSuccess(result);
		return this;
	}
}
