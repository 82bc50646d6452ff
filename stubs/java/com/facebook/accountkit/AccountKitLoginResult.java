// Stand-in for Account Kit's sign-in result: the new token, or an error when the sign-in screen was
// left without signing in.
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountKitLoginResult implements Parcelable {

	private final AccessToken accessToken;

	public AccountKitLoginResult(AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	/** The error, or null after a sign-in. */
	public String getError() {
		return accessToken == null ? "Sign-in cancelled" : null;
	}

	/** The new token, or null. */
	public AccessToken getAccessToken() {
		return accessToken;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (accessToken == null ? 0 : 1));
		if (accessToken != null) {
			dest.writeString(accessToken.phoneNumber);
			dest.writeString(accessToken.email);
		}
	}

	public static final Creator<AccountKitLoginResult> CREATOR = new Creator<AccountKitLoginResult>() {
		@Override
		public AccountKitLoginResult createFromParcel(Parcel in) {
			return new AccountKitLoginResult(in.readByte() == 0 ? null : new AccessToken(in.readString(), in.readString()));
		}

		@Override
		public AccountKitLoginResult[] newArray(int size) {
			return new AccountKitLoginResult[size];
		}
	};
}
