/*
 * Glide target that puts each loaded bitmap straight into the activity's profile image view. It
 * ignores the transition argument.
 */
package acr.browser.ritsbrowser.profile;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ProfileImageTarget extends SimpleTarget<Bitmap> {

	private final ProfileActivity activity;

	ProfileImageTarget(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
		activity.imageViewProfile.setImageBitmap(resource);
	}
}
