// Stand-in for a runtime permissions library that no registry serves: it asks the system for the
// permissions an action needs and hands the answer to the actions it keeps.
package com.a.b;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {

	private static final PermissionsManager INSTANCE = new PermissionsManager();

	private final List<PermissionsResultAction> pendingActions = new ArrayList<>();

	public static PermissionsManager getInstance() {
		return INSTANCE;
	}

	/** Runs the action's granted callback when all are held, else asks the system (request code 400) and keeps it. */
	public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
		if (hasAllPermissions(activity, permissions)) {
			action.onGranted();
			return;
		}
		pendingActions.add(action);
		ActivityCompat.requestPermissions(activity, permissions, 400);
	}

	public boolean hasAllPermissions(Context context, String[] permissions) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/** Hands the system's answer to the kept actions: granted, or denied with the first permission refused. */
	public synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
		String denied = null;
		for (int i = 0; i < grantResults.length && denied == null; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				denied = permissions[i];
			}
		}
		List<PermissionsResultAction> actions = new ArrayList<>(pendingActions);
		pendingActions.clear();
		for (PermissionsResultAction action : actions) {
			if (denied == null) {
				action.onGranted();
			} else {
				action.onDenied(denied);
			}
		}
	}
}
