package acr.browser.ritsbrowser.cropper;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropImageOptionsTest {

	@Test
	public void optionsSurviveAParcel() {
		CropImageOptions options = new CropImageOptions();
		options.activityTitle = "Crop";
		options.outputUri = Uri.parse("file:///out.png");
		options.initialCropWindowRect = new Rect(1, 2, 3, 4);
		options.allowRotation = true;
		options.borderColor = 7;
		Parcel parcel = Parcel.obtain();
		options.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		CropImageOptions read = CropImageOptions.CREATOR.createFromParcel(parcel);
		assertEquals(0, parcel.dataAvail());
		assertEquals("" + CropShape.RECTANGLE + Guidelines.ON_TOUCH + ScaleType.FIT_CENTER + CropMode.SHOW_ALL + "Crop" + options.outputUri
				+ options.outputCompressFormat + options.initialCropWindowRect + true + 7 + options.handleSize,
				"" + read.cropShape + read.guidelines + read.scaleType + read.initialCropMode + read.activityTitle + read.outputUri
				+ read.outputCompressFormat + read.initialCropWindowRect + read.allowRotation + read.borderColor + read.handleSize);
	}
}
