// Stand-in for Account Kit's callback.
package com.facebook.accountkit;

public interface AccountKitCallback<T> {

	/** The answer. */
	void onSuccess(T result);

	/** No answer could be given. */
	void onError(String error);
}
