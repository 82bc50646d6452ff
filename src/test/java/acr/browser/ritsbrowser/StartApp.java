/*
 * A single test that starts the launcher, or the activity class named by the system property
 * "activity", on a 360x640 dp xhdpi screen with native graphics. It waits two seconds, prints the
 * text of every visible TextView, and saves the screen as target/screen.png.
 */
package acr.browser.ritsbrowser;

import acr.browser.ritsbrowser.activity.BrowserActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start (README): the launcher, or the screen that -Dactivity names, printed and drawn. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		// The empty extras bundle makes getExtras non-null for the started activity.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(
				app(), System.getProperty("activity", BrowserActivity.class.getName())).putExtras(new android.os.Bundle());
		Activity activity = AppTest.start(intent);
		long end = System.currentTimeMillis() + 2000;
		// Keeps pumping the main looper for about two seconds so that startup work and replies
		// reach the screen. The condition cannot fail, because time only moves forward.
		await(() -> System.currentTimeMillis() > end);
		View screen = activity.getWindow().getDecorView();
		print(screen);
		// An ARGB_8888 bitmap at the decor view's laid-out size. Native graphics mode makes
		// drawing produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(View view) {
		// isShown also needs every ancestor to be visible, so hidden text is skipped.
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		}
		// Depth-first over the whole tree. For a view that is not a ViewGroup the loop ends at
		// once.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
