// Stand-in for Account Kit's screen configuration: the login type.
package com.facebook.accountkit.ui;

import java.io.Serializable;

public class AccountKitConfiguration implements Serializable {

	final LoginType loginType;

	private AccountKitConfiguration(LoginType loginType) {
		this.loginType = loginType;
	}

	public static class AccountKitConfigurationBuilder {

		private final LoginType loginType;

		/**
		 * Ignores the response type, which in Account Kit chooses code or token.
		 */
		public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
			this.loginType = loginType;
		}

		/** The configuration. */
		public AccountKitConfiguration build() {
			return new AccountKitConfiguration(loginType);
		}
	}
}
