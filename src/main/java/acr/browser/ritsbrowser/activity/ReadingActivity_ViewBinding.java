/*
 * Copies the title and body text views of a layout into a ReadingActivity's fields, and unbind
 * later clears them.
 */
package acr.browser.ritsbrowser.activity;

import acr.browser.raisebrowserfull.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReadingActivity_ViewBinding implements Unbinder {
   private ReadingActivity target;

   public ReadingActivity_ViewBinding(ReadingActivity target, View source) {
      this.target = target;
      // If the id is missing or the view is not a TextView, the lookup throws, and the quoted
      // field name appears in the error message.
      target.mTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'mTitle'", TextView.class);
      target.mBody = Utils.findRequiredViewAsType(source, R.id.textViewBody, "field 'mBody'", TextView.class);
   }

   @Override
   public void unbind() {
      ReadingActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The binding's own reference is cleared first, so a second unbind finds null and throws
         // instead of clearing fields twice.
         this.target = null;
         target.mTitle = null;
         target.mBody = null;
      }
   }
}
