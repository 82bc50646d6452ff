// Stand-in for Play services' task listener (a device service, not rebuilt).
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {

	void onSuccess(T result);
}
