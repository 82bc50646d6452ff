/*
 * After an Account Kit login succeeds, opens registration with the account's phone number, or its
 * email when it has none, using the same phoneOf rule as profile loading.
 */
package acr.browser.ritsbrowser.profile;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKitCallback;

class EditProfileAccountCallback implements AccountKitCallback<Account> {

	private final ProfileActivity activity;

	EditProfileAccountCallback(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Account account) {
		activity.openRegister(LoadProfileAccountCallback.phoneOf(account));
	}

	@Override
	public void onError(String error) {
	}
}
