/*
 * A permission grant loads the earn options at once. A denial only sets the activity's
 * resumeAfterPermission flag.
 */
package acr.browser.ritsbrowser.profile;

import com.a.b.PermissionsResultAction;

class EarnOptionsPermissionAction extends PermissionsResultAction {

	private final EarnOptions activity;

	EarnOptionsPermissionAction(EarnOptions activity) {
		this.activity = activity;
	}

	@Override
	public void onGranted() {
		activity.loadEarnOptions();
	}

	@Override
	public void onDenied(String permission) {
		activity.resumeAfterPermission = true;
	}
}
