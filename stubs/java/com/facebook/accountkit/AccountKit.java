// Stand-in for Account Kit: it holds the token of whoever signed in on its stand-in screen,
// AccountKitActivity, for the life of the process.
package com.facebook.accountkit;

public final class AccountKit {

	private static AccessToken currentAccessToken;

	/** The token of the signed-in user, or null. */
	public static AccessToken getCurrentAccessToken() {
		return currentAccessToken;
	}

	/** Keeps the token of a user who just signed in. */
	public static void logIn(AccessToken token) {
		currentAccessToken = token;
	}

	/** Forgets the signed-in user. */
	public static void logOut() {
		currentAccessToken = null;
	}

	/** Hands the signed-in account to the callback, or an error when nobody is signed in. */
	public static void getCurrentAccount(AccountKitCallback<Account> callback) {
		if (currentAccessToken == null) {
			callback.onError("Nobody is signed in");
		} else {
			callback.onSuccess(new Account(currentAccessToken));
		}
	}
}
