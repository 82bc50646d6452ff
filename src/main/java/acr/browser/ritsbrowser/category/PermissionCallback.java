/*
 * Permission result for the category screen: a grant loads the categories at once, and a denial
 * only sets the activity's loadPending flag.
 */
package acr.browser.ritsbrowser.category;

import com.a.b.PermissionsResultAction;

class PermissionCallback extends PermissionsResultAction {

    private final CategoryViewActivity activity;

    PermissionCallback(CategoryViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.loadCategories();
    }

    @Override
    public void onDenied(String permission) {
        activity.loadPending = true;
    }
}
