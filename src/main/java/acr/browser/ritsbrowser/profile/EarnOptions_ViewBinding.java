/*
 * Binds EarnOptions' toolbar field from its layout and clears it again on unbind.
 */
package acr.browser.ritsbrowser.profile;

import acr.browser.raisebrowserfull.R;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EarnOptions_ViewBinding implements Unbinder {
	private EarnOptions target;

	public EarnOptions_ViewBinding(EarnOptions target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
	}

	@Override
	public void unbind() {
		EarnOptions target = this.target;
		// unbind works once: it nulls target, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
	}
}
