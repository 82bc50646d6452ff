/*
 * Holds every setting of a crop session as public mutable fields, with defaults, and carries them
 * across Intents as a Parcelable. The no-argument constructor fills the defaults, turning dp sizes
 * into pixels with the system display metrics. writeToParcel and the Parcel constructor have to
 * handle the fields in the same order and with matching types, because a Parcel holds no field
 * names. Enums travel as ordinals, so reordering their constants changes what an existing parcel
 * decodes to; the compress format travels by name instead.
 */
package acr.browser.ritsbrowser.cropper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * All possible options that can be set to customize crop image.
 */
public class CropImageOptions implements Parcelable {

    public int maxCropResultWidth;
    public int maxCropResultHeight;
    public float overlayStrokeThickness;
    public boolean allowCounterRotation;
    public int rotationDegrees;
    public float touchRadius;
    public float guidelineThickness;
    public boolean flipVertically;
    public boolean flipHorizontally;
    public CropMode initialCropMode;
    public int aspectRatioY;
    public int maxZoom;
    public boolean multiTouchEnabled;
    public CharSequence cropMenuCropButtonText;
    public int cropQuality;
    public int requestedSizeMode;
    public int activityMenuIconColorId;
    public CharSequence activityTitle;
    public int backgroundColor;
    public boolean allowFlipping;
    public int outputRequestHeight;
    public int guidelineColor;
    public float initialCropWindowPaddingRatio;
    public int minCropResultHeight;
    public boolean noOutputImage;
    public float cornerThickness;
    public int minCropResultWidth;
    public boolean autoZoomEnabled;
    public Bitmap.CompressFormat outputCompressFormat;
    public int outputCompressQuality;
    public ScaleType scaleType;
    public float borderCornerLength;
    public CropShape cropShape;
    public int outputRequestWidth;
    public boolean showProgressBar;
    /**
     * May be null; writeParcelable and readParcelable carry a null through the parcel.
     */
    public Rect initialCropWindowRect;
    public int borderColor;
    public int minCropWindowHeight;
    public int aspectRatioX;
    public Guidelines guidelines;
    public float handleSize;
    public boolean skipCrop;
    public float borderLineThickness;
    /**
     * Defaults to Uri.EMPTY rather than null.
     */
    public Uri outputUri;
    public int maxCropWindowWidth;
    public int minCropWindowWidth;
    public boolean showCropOverlay;
    public boolean allowRotation;

    public CropImageOptions() {
        // Uses the system resources' metrics, so conversions follow the device density rather than
        // any app-level configuration.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();

        cropShape = CropShape.RECTANGLE;
        // applyDimension multiplies dp by the density; 3 dp at density 2.0 gives 6.0 px, kept as a
        // float.
        borderLineThickness = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3,
                dm);

        borderCornerLength = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24,
                dm);

        guidelines = Guidelines.ON_TOUCH;
        scaleType = ScaleType.FIT_CENTER;

        showCropOverlay = true;
        showProgressBar = true;
        autoZoomEnabled = true;
        multiTouchEnabled = false;

        maxZoom = 4;

        initialCropWindowPaddingRatio = 0.1f;

        flipHorizontally = false;

        aspectRatioX = 1;
        aspectRatioY = 1;

        guidelineThickness = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3,
                dm);

        // Alpha 170 of 255 makes this white about two-thirds opaque; borderColor below uses the
        // same value.
        guidelineColor = Color.argb(170, 255, 255, 255);

        cornerThickness = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2,
                dm);

        touchRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5,
                dm);

        handleSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                14,
                dm);

        maxCropWindowWidth = -1;

        overlayStrokeThickness = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1,
                dm);

        borderColor = Color.argb(170, 255, 255, 255);
        // Black at alpha 119, roughly 47% opaque.
        backgroundColor = Color.argb(119, 0, 0, 0);

        // The cast truncates the pixel value; 42 dp at density 2.625 gives 110.25, stored as 110.
        minCropWindowWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                42,
                dm);

        minCropWindowHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                42,
                dm);

        minCropResultWidth = 40;
        minCropResultHeight = 40;
        maxCropResultWidth = 99999;
        maxCropResultHeight = 99999;

        activityTitle = "";
        requestedSizeMode = 0;

        outputUri = Uri.EMPTY;
        // By default the output is compressed as JPEG at quality 90.
        outputCompressFormat = Bitmap.CompressFormat.JPEG;
        outputCompressQuality = 90;
        outputRequestWidth = 0;
        outputRequestHeight = 0;
        initialCropMode = CropMode.SHOW_ALL;

        allowRotation = false;
        initialCropWindowRect = null;
        rotationDegrees = -1;
        allowFlipping = true;
        allowCounterRotation = true;
        flipVertically = false;

        cropQuality = 90;

        skipCrop = false;

        noOutputImage = false;
        // Null is allowed here; TextUtils.writeToParcel and CHAR_SEQUENCE_CREATOR carry a null
        // CharSequence through the parcel.
        cropMenuCropButtonText = null;
        activityMenuIconColorId = 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes; any change to one side must be mirrored on
     * the other.
     */
    protected CropImageOptions(Parcel in) {
        // values()[ordinal] throws ArrayIndexOutOfBoundsException if the stored ordinal is outside
        // the enum's current range.
        cropShape = CropShape.values()[in.readInt()];
        borderLineThickness = in.readFloat();
        borderCornerLength = in.readFloat();
        guidelines = Guidelines.values()[in.readInt()];
        scaleType = ScaleType.values()[in.readInt()];
        // Booleans are stored as a byte, and any non-zero byte reads back as true.
        showCropOverlay = in.readByte() != 0;
        showProgressBar = in.readByte() != 0;
        autoZoomEnabled = in.readByte() != 0;
        multiTouchEnabled = in.readByte() != 0;
        maxZoom = in.readInt();
        initialCropWindowPaddingRatio = in.readFloat();
        flipHorizontally = in.readByte() != 0;
        aspectRatioX = in.readInt();
        aspectRatioY = in.readInt();
        guidelineThickness = in.readFloat();
        guidelineColor = in.readInt();
        cornerThickness = in.readFloat();
        touchRadius = in.readFloat();
        handleSize = in.readFloat();
        maxCropWindowWidth = in.readInt();
        overlayStrokeThickness = in.readFloat();
        borderColor = in.readInt();
        backgroundColor = in.readInt();
        minCropWindowWidth = in.readInt();
        minCropWindowHeight = in.readInt();
        minCropResultWidth = in.readInt();
        minCropResultHeight = in.readInt();
        maxCropResultWidth = in.readInt();
        maxCropResultHeight = in.readInt();
        // Pairs with TextUtils.writeToParcel, which keeps the text's spans.
        activityTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        requestedSizeMode = in.readInt();
        outputUri = in.readParcelable(Uri.class.getClassLoader());
        // valueOf throws IllegalArgumentException if the stored name is not a CompressFormat
        // constant.
        outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
        outputCompressQuality = in.readInt();
        outputRequestWidth = in.readInt();
        outputRequestHeight = in.readInt();
        initialCropMode = CropMode.values()[in.readInt()];
        allowRotation = in.readByte() != 0;
        initialCropWindowRect = in.readParcelable(Rect.class.getClassLoader());
        rotationDegrees = in.readInt();
        allowFlipping = in.readByte() != 0;
        allowCounterRotation = in.readByte() != 0;
        flipVertically = in.readByte() != 0;
        cropQuality = in.readInt();
        skipCrop = in.readByte() != 0;
        noOutputImage = in.readByte() != 0;
        cropMenuCropButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        activityMenuIconColorId = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // cropShape, guidelines, scaleType, outputCompressFormat and initialCropMode must be
        // non-null here, or ordinal() or name() throws NullPointerException.
        dest.writeInt(cropShape.ordinal());
        dest.writeFloat(borderLineThickness);
        dest.writeFloat(borderCornerLength);
        dest.writeInt(guidelines.ordinal());
        dest.writeInt(scaleType.ordinal());
        dest.writeByte((byte) (showCropOverlay ? 1 : 0));
        dest.writeByte((byte) (showProgressBar ? 1 : 0));
        dest.writeByte((byte) (autoZoomEnabled ? 1 : 0));
        dest.writeByte((byte) (multiTouchEnabled ? 1 : 0));
        dest.writeInt(maxZoom);
        dest.writeFloat(initialCropWindowPaddingRatio);
        dest.writeByte((byte) (flipHorizontally ? 1 : 0));
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeFloat(guidelineThickness);
        dest.writeInt(guidelineColor);
        dest.writeFloat(cornerThickness);
        dest.writeFloat(touchRadius);
        dest.writeFloat(handleSize);
        dest.writeInt(maxCropWindowWidth);
        dest.writeFloat(overlayStrokeThickness);
        dest.writeInt(borderColor);
        dest.writeInt(backgroundColor);
        dest.writeInt(minCropWindowWidth);
        dest.writeInt(minCropWindowHeight);
        dest.writeInt(minCropResultWidth);
        dest.writeInt(minCropResultHeight);
        dest.writeInt(maxCropResultWidth);
        dest.writeInt(maxCropResultHeight);
        TextUtils.writeToParcel(activityTitle, dest, flags);
        dest.writeInt(requestedSizeMode);
        // Writes the Uri's class name followed by its data, so readParcelable can rebuild it with
        // the Uri class loader.
        dest.writeParcelable(outputUri, flags);
        dest.writeString(outputCompressFormat.name());
        dest.writeInt(outputCompressQuality);
        dest.writeInt(outputRequestWidth);
        dest.writeInt(outputRequestHeight);
        dest.writeInt(initialCropMode.ordinal());
        dest.writeInt(allowRotation ? 1 : 0);
        dest.writeParcelable(initialCropWindowRect, flags);
        dest.writeInt(rotationDegrees);
        dest.writeByte((byte) (allowFlipping ? 1 : 0));
        dest.writeByte((byte) (allowCounterRotation ? 1 : 0));
        dest.writeByte((byte) (flipVertically ? 1 : 0));
        dest.writeInt(cropQuality);
        dest.writeByte((byte) (skipCrop ? 1 : 0));
        dest.writeByte((byte) (noOutputImage ? 1 : 0));
        TextUtils.writeToParcel(cropMenuCropButtonText, dest, flags);
        dest.writeInt(activityMenuIconColorId);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new CropImageOptions[size];
        }
    };
}
