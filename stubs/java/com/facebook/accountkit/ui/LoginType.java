// Stand-in for Account Kit's login types.
package com.facebook.accountkit.ui;

public enum LoginType {
	EMAIL,
	PHONE
}
