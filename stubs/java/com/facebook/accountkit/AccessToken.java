// Stand-in for Account Kit's access token: who signed in, by phone number or by e-mail address.
package com.facebook.accountkit;

public class AccessToken {

	final String phoneNumber;
	final String email;

	public AccessToken(String phoneNumber, String email) {
		this.phoneNumber = phoneNumber;
		this.email = email;
	}
}
