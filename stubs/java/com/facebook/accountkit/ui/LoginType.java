// Stand-in for Account Kit's login types (a sign-in service, not rebuilt).
package com.facebook.accountkit.ui;

public enum LoginType {
	EMAIL,
	PHONE
}
