/*
 * Opens the activity's image picker when the permission is granted. A denial does nothing.
 */
package acr.browser.ritsbrowser.profile;

import com.a.b.PermissionsResultAction;

class PickImagePermissionAction extends PermissionsResultAction {

	private final ProfileActivity activity;

	PickImagePermissionAction(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGranted() {
		activity.pickImage();
	}

	@Override
	public void onDenied(String permission) {
	}
}
