// Stand-in for Account Kit's account: the phone number or the e-mail address that signed in.
package com.facebook.accountkit;

public class Account {

	private final AccessToken token;

	Account(AccessToken token) {
		this.token = token;
	}

	/** The phone number that signed in, or null for an e-mail sign-in. */
	public String getPhoneNumber() {
		return token.phoneNumber;
	}

	/** The e-mail address that signed in, or null for a phone sign-in. */
	public String getEmail() {
		return token.email;
	}
}
