// Stand-in for a Play services task: its result is there at once.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {

	private final T result;

	public Task(T result) {
		this.result = result;
	}

	public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
		listener.onSuccess(result);
		return this;
	}
}
