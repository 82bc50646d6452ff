/*
 * A single-line TextView that shrinks its text until it fits the width, never going below half the
 * size set in layout. Both text changes and size changes call fit, which measures trial sizes with
 * a copy of the paint.
 */
package acr.browser.ritsbrowser.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutofitTextView extends TextView {

	/**
	 * Text size from the layout attributes, in pixels, and the upper bound for every fit.
	 */
	private final float maxTextSize;

	public AutofitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxTextSize = getTextSize();
		setSingleLine();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		// Before the first layout getWidth is 0, so fit returns without changing anything.
		fit(getWidth());
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		fit(width);
	}

	private void fit(int width) {
		int available = width - getPaddingLeft() - getPaddingRight();
		if (available <= 0) {
			return;
		}
		// A copy, so that trial sizes leave the paint the view draws with untouched.
		TextPaint paint = new TextPaint(getPaint());
		float size = maxTextSize;
		paint.setTextSize(size);
		// Steps down 1 px at a time. Example: with a 40 px maximum the loop stops at 20 px even if
		// the text is still too wide.
		while (size > maxTextSize / 2 && paint.measureText(getText().toString()) > available) {
			size--;
			paint.setTextSize(size);
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
