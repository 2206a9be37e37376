package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.view.Surface;
import android.widget.Toast;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Utility class with static helper functions for the app.
 */
public final class CameraUtils {
  /** Preferred camera focus modes. */
  static final LinkedHashSet FOCUS_MODES;

  static {
    // Entry order is kept, because the set is finally built as a LinkedHashSet, which iterates in
    // insertion order.
    Object[] modes = new Object[3];
    modes[0] = "continuous-picture";
    modes[1] = "continuous-video";
    modes[2] = "edof";
    int length = modes.length;
    // Any null entry fails here with its index in the message, before a set is built.
    for (int i = 0; i < length; i++) {
      if (modes[i] == null) {
        throw new NullPointerException(new StringBuilder(20).append("at index ").append(i).toString());
      }
    }
    int count = modes.length;
    ImmutableList set;
    // The set type follows the entry count: zero gives the shared empty set, one gives a
    // singleton, and more give a regular set. With three entries, the default branch is taken.
    switch (count) {
      case 0:
        set = RegularImmutableList.EMPTY;
        break;
      case 1:
        set = new SingletonImmutableList(modes[0]);
        break;
      default:
        if (count < modes.length) {
          Object[] trimmed = ApiUtils.newArray(modes, count);
          System.arraycopy(modes, 0, trimmed, 0, Math.min(modes.length, count));
          modes = trimmed;
        }
        set = new RegularImmutableList(modes);
        break;
    }
    FOCUS_MODES = ApiUtils.newLinkedHashSet(set);
  }

  /**
   * Finds the rear-facing camera.
   *
   * @return The index of the rear camera, if found, otherwise -1.
   */
  public static int findBackCameraId() {
    // Returns the first back-facing camera it finds. It returns -1 when there are none, including
    // on a device with zero cameras.
    int numberOfCameras = Camera.getNumberOfCameras();
    for (int i = 0; i < numberOfCameras; i++) {
      Camera.CameraInfo info = new Camera.CameraInfo();
      Camera.getCameraInfo(i, info);
      if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Converts enum from {@link Surface#ROTATION_0} etc. into an integer number of degrees.
   *
   * @param rotation value of one of {@link Surface#ROTATION_0} etc.
   * @return the matching degrees for the rotation enum.
   */
  public static int rotationToDegrees(int rotation) {
    switch (rotation) {
      case Surface.ROTATION_0:
        return 0;
      case Surface.ROTATION_90:
        return 90;
      case Surface.ROTATION_180:
        return 180;
      case Surface.ROTATION_270:
        return 270;
      default:
        throw new IllegalArgumentException();
    }
  }

  /**
   * Scales a {@link Bitmap} so that its aspect ratio matches the ideal aspect ratio of the fullscreen
   * overlay.
   *
   * @param bitmap to be resized.
   * @return the resized {@link Bitmap}.
   */
  public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
    DimenResources.checkNotNull(bitmap);
    DimenResources.checkArgument(width > 0);
    DimenResources.checkArgument(height > 0);
    // Keeps a top-left region whose aspect equals the wanted ratio and stretches it by the
    // quotient of the ratios. Example: a 1000x500 bitmap (ratio 2.0) with a 300x300 target (ratio
    // 1.0) gives a 500x500 region and scaleX 2.0.
    float bitmapRatio = (float) bitmap.getWidth() / bitmap.getHeight();
    float wantedRatio = (float) width / height;
    float resultWidth = bitmap.getWidth();
    float resultHeight = bitmap.getHeight();
    float scaleX = 1.0F;
    float scaleY = 1.0F;

    if (bitmapRatio > wantedRatio) {
      scaleX = bitmapRatio / wantedRatio;
      resultWidth = resultHeight * wantedRatio;
    } else {
      scaleY = wantedRatio / bitmapRatio;
      resultHeight = resultWidth / wantedRatio;
    }

    Matrix matrix = new Matrix();
    matrix.setScale(scaleX, scaleY);
    // The float sizes are truncated toward zero by the int casts.
    return Bitmap.createBitmap(bitmap, 0, 0, (int) resultWidth, (int) resultHeight, matrix, true);
  }

  /**
   * Creates a transform so that the preview stream scales to fill the screen by cropping the excess.
   * It crops by stretching the screen, which doesn't preserve the aspect ratio, but fills the
   * screen.
   *
   * @return A {@link Matrix} that represents the transform.
   */
  public static Matrix createScaleMatrix(int previewWidth, int previewHeight, int viewWidth,
      int viewHeight) {
    DimenResources.checkArgument(previewHeight > 0);
    DimenResources.checkArgument(viewHeight > 0);
    float scaleX = 1.0F;
    float scaleY = 1.0F;
    float previewRatio = (float) previewWidth / previewHeight;
    float viewRatio = (float) viewWidth / viewHeight;

    // Stretches only the axis of the wider ratio. Example: a 1920x1080 preview (1.78) in a
    // 1080x1080 view (1.0) gives scaleX 1.78 and scaleY 1.0.
    if (previewRatio > viewRatio) {
      scaleX = previewRatio / viewRatio;
    } else {
      scaleY = viewRatio / previewRatio;
    }

    Matrix matrix = new Matrix();
    matrix.setScale(scaleX, scaleY);
    return matrix;
  }

  /**
   * Returns an ideal {@link Camera.Size} which best matches desired width and height. Within a reasonable 
   * tolerance, this function tries hard to match the desired aspect ratio and respect the bounding 
   * requirements. If no reasonable match exists, it defaults to using the first entry in the list.
   */
  public static Camera.Size chooseOptimalPreviewSize(List choices, int width, int height) {
    DimenResources.checkArgument(width > 0);
    DimenResources.checkArgument(height > 0);
    DimenResources.checkArgument(choices.size() > 0);
    // Two rounds allow 20% and then 40% relative ratio difference. The second round runs only if
    // the first found nothing, and choices.get(0) is the fallback.
    double targetRatio = (double) width / height;
    Camera.Size desiredSize = (Camera.Size) choices.get(0);
    boolean matchFound = false;

    int round;
    for (round = 0; round < 2 && !matchFound; round++) {
      double ratioTolerance = (double) (round + 1);

      double minDiff = Double.MAX_VALUE;
      Iterator i = choices.iterator();
      while (i.hasNext()) {
        Camera.Size size = (Camera.Size) i.next();
        double previewRatio = (double) size.width / size.height;

        // Example: target 1280x720 (1.778) against 1024x768 (1.333) gives |0.75 - 1| = 0.25. That
        // is rejected in round one and accepted in round two.
        if (Math.abs(previewRatio / targetRatio - 1.0D) > 0.2D * ratioTolerance) {
          continue;
        }

        // Sizes shorter than the requested height are never chosen, so the preview is only ever
        // scaled down in height.
        if (size.height < height) {
          continue;
        }

        // The strict comparison keeps the first of several sizes with equal height.
        if (Math.abs(size.height - height) < minDiff) {
          desiredSize = size;
          minDiff = Math.abs(size.height - height);
          matchFound = true;
        }
      }
    }

    return desiredSize;
  }

  /** Converts a display rotation into the matching screen orientation constant. */
  public static int mirrorOrientation(int rotation) {
    // Maps Surface rotations 0 to 3 onto the ActivityInfo screen orientations portrait, landscape,
    // reverse portrait and reverse landscape. Any other value throws.
    switch (rotation) {
      case 0:
        return 1;
      case 1:
        return 0;
      case 2:
        return 9;
      case 3:
        return 8;
      default:
        throw new IllegalArgumentException();
    }
  }

  /** Helper method to launch an Intent to view a given Uri. */
  public static void openUri(Context context, Uri uri) {
    // If no activity can view the URI, a short toast is shown and nothing is thrown to the caller.
    try {
      context.startActivity(new Intent("android.intent.action.VIEW", uri));
    } catch (ActivityNotFoundException e) {
      Toast.makeText(context, context.getString(DimenResources.activityNotFoundMessage), 0).show();
    }

  }
}
