// Stand-in, with PermissionsManager, for the action type of a permissions library that no registry
// serves: what runs once the permissions are granted or denied.
package com.a.b;

public abstract class PermissionsResultAction {

	/** Every permission asked for is held. */
	public abstract void onGranted();

	/** The permission was refused. */
	public abstract void onDenied(String permission);
}
