/*
 * Binds the profile screen's views to ProfileActivity's fields and releases them again. The
 * constructor looks up each field by id in the source view. unbind sets every one back to null so
 * the activity stops holding view references, and it may be called only once.
 */
package acr.browser.ritsbrowser.profile;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.view.AutofitTextView;
import acr.browser.ritsbrowser.view.CircleImageView;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {
	private ProfileActivity target;

	public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws IllegalStateException naming the field when the id is
		// missing or the view has another type. A layout change that breaks this shows up here, at
		// bind time.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.imageViewProfile = Utils.findRequiredViewAsType(source, R.id.profile_photo, "field 'imageViewProfile'", CircleImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvName'", AutofitTextView.class);
		target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_profile_phone, "field 'tvPhone'", AutofitTextView.class);
		target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_profile_email, "field 'tvEmail'", AutofitTextView.class);
		target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_profile_gender, "field 'tvGender'", AutofitTextView.class);
		target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_profile_occupation, "field 'tvOccupation'", AutofitTextView.class);
		target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_profile_birthday, "field 'tvBirthday'", AutofitTextView.class);
		target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_profile_points, "field 'tvPoint'", TextView.class);
		target.btnEarn = Utils.findRequiredViewAsType(source, R.id.btn_profile_earn, "field 'btnEarn'", Button.class);
	}

	@Override
	public void unbind() {
		ProfileActivity target = this.target;
		// A second call finds target already null and throws. Clearing target before the fields is
		// what makes that check work.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.imageViewProfile = null;
		target.tvName = null;
		target.tvPhone = null;
		target.tvEmail = null;
		target.tvGender = null;
		target.tvOccupation = null;
		target.tvBirthday = null;
		target.tvPoint = null;
		target.btnEarn = null;
	}
}
