/*
 * After an Account Kit login succeeds, loads the profile for the account's phone number or email.
 */
package acr.browser.ritsbrowser.profile;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKitCallback;

class LoadProfileAccountCallback implements AccountKitCallback<Account> {

	private final ProfileActivity activity;

	LoadProfileAccountCallback(ProfileActivity activity) {
		this.activity = activity;
	}

	/**
	 * Prefers the phone number. An account with no phone number yields its email, which then
	 * travels on as the phone value.
	 */
	static String phoneOf(Account account) {
		return account.getPhoneNumber() != null ? account.getPhoneNumber() : account.getEmail();
	}

	@Override
	public void onSuccess(Account account) {
		activity.loadProfile(phoneOf(account));
	}

	@Override
	public void onError(String error) {
	}
}
