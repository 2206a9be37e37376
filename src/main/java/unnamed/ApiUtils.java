package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.notification.Condition;
import android.support.design.widget.CoordinatorLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import com.google.vr.vrcore.R;

/**
 * Shared static helpers. The SafeParcel part reads and writes numbered fields: each field is its
 * id, then its payload size in bytes, then the payload, so a reader can skip ids it doesn't know.
 * An object is such a field with the id OBJECT_HEADER around all of its own fields.
 */
public class ApiUtils {
    /**
     * Field id of an object header; a reader refuses any other id where an object starts.
     */
    private static final int OBJECT_HEADER = 0x4f45;

    public static final int connectivityPreferencesXml = R.xml.connectivityPreferencesXml;
    public static final int videoResId = R.raw.transition_video;
    public static final int notif_thermal_warning_title = R.string.notif_thermal_warning_title;
    public static final int notif_thermal_warning_subtext = R.string.notif_thermal_warning_subtext;
    public static final int ic_notification_icon = R.drawable.ic_notification_icon;
    public static final int notificationEnterAnimator = R.animator.notificationEnterAnimator;
    public static final int notificationTransitionAnimator = R.animator.notificationTransitionAnimator;
    public static final int notificationExitAnimator = R.animator.notificationExitAnimator;
    /** Any resource of this app: only its package is read (ResourceStringLookup). */
    public static final int baseResourceId = R.string.notif_thermal_warning_title;

    /** The zen condition id of a package: condition://PACKAGE. */
    public static Uri toConditionId(String packageName) {
        return new Uri.Builder().scheme(Condition.SCHEME).authority(packageName).build();
    }

    public static boolean isConditionIdForPackage(Uri id, String packageName) {
        // A null id, another scheme or another package all give false; packageName must not be
        // null.
        return id != null && Condition.SCHEME.equals(id.getScheme())
                && packageName.equals(id.getAuthority());
    }

    public static Condition createCondition(Resources resources, Uri id, int state) {
        // The summary is the same string whatever the state.
        return new Condition(id, resources.getString(R.string.zen_condition_summary), state);
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** A pending result that already holds its result. */
    /** A set over the collection's elements, iterating in the collection's order. */
    public static java.util.LinkedHashSet newLinkedHashSet(java.util.Collection elements) {
        // A duplicate keeps the position of its first occurrence.
        return new java.util.LinkedHashSet(elements);
    }

    /** A new array of the same component type as {@code reference}, with {@code length} slots. */
    public static Object[] newArray(Object[] reference, int length) {
        // Keeps the component type, so a String[] reference gives a String[] that can be cast
        // back; a length of 0 is allowed.
        return (Object[]) java.lang.reflect.Array.newInstance(
                reference.getClass().getComponentType(), length);
    }

    public static PendingResult immediateResult(Result result) {
        // The api is null, so this method must never be enqueued or executed, as both read api.
        ApiMethod done = new ApiMethod(null) {
            @Override
            protected Result createFailure(Status status) {
                return status;
            }
        };
        // Set at once, so a callback set later is posted right away.
        done.setResult(result);
        return done;
    }

    /** True when the component's package belongs to the given uid. */
    public static boolean isComponentOwnedBy(PackageManager packageManager, int uid, ComponentName component) {
        // getPackagesForUid gives null for an unknown uid, which yields false.
        String[] packages = packageManager.getPackagesForUid(uid);
        if (packages != null) {
            for (String packageName : packages) {
                // A uid can own several packages; any one matching counts.
                if (packageName.equals(component.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Only null is refused: an empty string (the default user) passes. */
    public static String checkString(String reference) {
        return checkNotNull(reference);
    }

    public static void checkNotNullArgument(Object reference) {
        if (reference == null) {
            throw new IllegalArgumentException("null reference");
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    // SafeParcel writer

    /** Writes the field id and a size placeholder; returns where the payload starts. */
    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(id);
        // Size placeholder, filled in by finishField once the payload is written.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Fills in the size of the field whose payload started at start. */
    private static void finishField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The size sits in the four bytes before the payload. Example: id at 100, size at 104, an
        // int payload from 108 to 112 writes 4 at 104.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        // Back to the end, so the next field follows this one.
        parcel.setDataPosition(end);
    }

    /** A null value is left out, or written as an empty field when the reader must see null. */
    private static <T> void writeObject(Parcel parcel, int id, T value, boolean writeNull, BiConsumer<Parcel, T> writer) {
        // With writeNull a null value becomes a field of size 0, which readObject reads back as
        // null.
        if (value != null || writeNull) {
            int start = beginField(parcel, id);
            if (value != null) {
                writer.accept(parcel, value);
            }
            finishField(parcel, start);
        }
    }

    public static int beginObjectHeader(Parcel parcel) {
        return beginField(parcel, OBJECT_HEADER);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishField(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        // Always written, as a field of size 4.
        writeObject(parcel, id, value, true, Parcel::writeInt);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        // Always written, as a field of size 8.
        writeObject(parcel, id, value, true, Parcel::writeLong);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        // readBoolean takes any non-zero value as true.
        writeInt(parcel, id, value ? 1 : 0);
    }

    public static void writeInteger(Parcel parcel, int id, Integer value, boolean writeNull) {
        writeObject(parcel, id, value, writeNull, Parcel::writeInt);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        writeObject(parcel, id, value, writeNull, Parcel::writeString);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] value, boolean writeNull) {
        writeObject(parcel, id, value, writeNull, Parcel::writeStringArray);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value, boolean writeNull) {
        writeObject(parcel, id, value, writeNull, Parcel::writeByteArray);
    }

    public static void writeIntArray(Parcel parcel, int id, int[] value, boolean writeNull) {
        writeObject(parcel, id, value, writeNull, Parcel::writeIntArray);
    }

    /** Written as readByteArrayArray reads it: the length, then each array. */
    public static void writeByteArrayArray(Parcel parcel, int id, byte[][] value, boolean writeNull) {
        writeObject(parcel, id, value, writeNull, (p, v) -> {
            // The count first, then each array, as readByteArrayArray reads them.
            p.writeInt(v.length);
            for (byte[] bytes : v) {
                p.writeByteArray(bytes);
            }
        });
    }

    public static void writeStringList(Parcel parcel, int id, List<String> value, boolean writeNull) {
        writeObject(parcel, id, value, writeNull, Parcel::writeStringList);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
        writeObject(parcel, id, value, writeNull, Parcel::writeBundle);
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
        writeObject(parcel, id, value, writeNull, Parcel::writeStrongBinder);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        writeObject(parcel, id, value, writeNull, (p, v) -> v.writeToParcel(p, flags));
    }

    public static void writeParcelableArray(Parcel parcel, int id, Parcelable[] value, int flags, boolean writeNull) {
        writeObject(parcel, id, value, writeNull, (p, v) -> p.writeTypedArray(v, flags));
    }

    // SafeParcel reader

    /** Reads the object header and returns the position where the object's fields end. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        // The whole header int must equal OBJECT_HEADER.
        if (getFieldId(header) != OBJECT_HEADER) {
            throw new ParcelParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int size = readSize(parcel, header);
        // The absolute end of the object. Example: header at 0, size 40 at 4, fields from 8, so 48
        // is returned.
        return parcel.dataPosition() + size;
    }

    public static int readEndPosition(Parcel parcel) {
        return validateObjectHeader(parcel);
    }

    public static int readHeader(Parcel parcel) {
        // Eight bytes, so that both the id and the size are present before either is read.
        if (parcel.dataAvail() < 8) {
            throw new ParcelParseException("Field header past the end", parcel);
        }
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header;
    }

    /** Reads the payload size of the field and checks that the payload lies within the data. */
    private static int readSize(Parcel parcel, int header) {
        int size = parcel.readInt();
        // A negative size or one past the data is refused before any seek, so a bad size never
        // moves the position outside the data.
        if (size < 0 || size > parcel.dataAvail()) {
            throw new ParcelParseException("Field " + header + " of size " + size + " runs past the end", parcel);
        }
        return size;
    }

    private static void readSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new ParcelParseException("Expected size " + expected + " of field " + header + ", got " + size, parcel);
        }
    }

    /** Reads a field's payload with reader, null for an empty field; the parcel ends after the field. */
    private static <T> T readObject(Parcel parcel, int header, Function<Parcel, T> reader) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // A zero-size field is null, whatever the reader would have read.
        if (size == 0) {
            return null;
        }
        T value = reader.apply(parcel);
        // A reader that ran past the field's end fails; one that read less is moved to the end, so
        // unread bytes are skipped.
        if (parcel.dataPosition() > start + size) {
            throw new ParcelParseException("Field " + header + " read past its size " + size, parcel);
        }
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // readSize has checked that the size fits, so the new position lies within the data.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void skipField(Parcel parcel, int header) {
        skipUnknownField(parcel, header);
    }

    public static int readInt(Parcel parcel, int header) {
        // A fixed-size field must declare exactly 4 bytes.
        readSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        // A fixed-size field must declare exactly 8 bytes.
        readSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    public static Integer readIntegerObject(Parcel parcel, int header) {
        // Unlike readInt, an empty field gives null.
        return readObject(parcel, header, Parcel::readInt);
    }

    public static String createString(Parcel parcel, int header) {
        return readObject(parcel, header, Parcel::readString);
    }

    public static String readString(Parcel parcel, int header) {
        return createString(parcel, header);
    }

    public static String[] createStringArray(Parcel parcel, int header) {
        return readObject(parcel, header, Parcel::createStringArray);
    }

    public static String[] readStringArray(Parcel parcel, int header) {
        return createStringArray(parcel, header);
    }

    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        return readObject(parcel, header, Parcel::createStringArrayList);
    }

    public static byte[] readByteArray(Parcel parcel, int header) {
        return readObject(parcel, header, Parcel::createByteArray);
    }

    public static int[] readIntArray(Parcel parcel, int header) {
        return readObject(parcel, header, Parcel::createIntArray);
    }

    /** An array of byte arrays is its length, then each array as Parcel.writeByteArray writes it. */
    public static byte[][] readByteArrayArray(Parcel parcel, int header) {
        return readObject(parcel, header, p -> {
            // The count comes from the payload; a negative count throws
            // NegativeArraySizeException.
            byte[][] value = new byte[p.readInt()][];
            for (int i = 0; i < value.length; i++) {
                value[i] = p.createByteArray();
            }
            return value;
        });
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        return readObject(parcel, header, Parcel::readBundle);
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        return readObject(parcel, header, Parcel::readStrongBinder);
    }

    public static Object createParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        return readObject(parcel, header, p -> creator.createFromParcel(p));
    }

    public static Object readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        return createParcelable(parcel, header, creator);
    }

    /** The result's runtime type is the creator's array type, so callers cast it to that. */
    public static Object[] createTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
        return readObject(parcel, header, p -> p.createTypedArray(creator));
    }

    public static ArrayList readTypedList(Parcel parcel, int header, Parcelable.Creator creator) {
        return readObject(parcel, header, p -> p.createTypedArrayList(creator));
    }

    /** A transparent bitmap to draw text on. */
    public static Bitmap createBitmap(int width, int height) {
        // ARGB_8888 has an alpha channel, so the new bitmap starts fully transparent.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public static TextPaint createTextPaint() {
        // Anti-aliased glyph edges.
        return new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }

    /** Lays text out in lines as wide as rect, each centred. */
    public static Layout layoutText(TextPaint paint, String text, RectF rect) {
        // The width is truncated to whole pixels: 99.7 gives 99.
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, (int) rect.width())
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build();
    }

    /** Lays text out from the left in lines as wide as rect; no text gives an empty layout. */
    public static StaticLayout createLayout(TextPaint paint, CharSequence text, RectF rect) {
        CharSequence shown = text == null ? "" : text;
        return StaticLayout.Builder.obtain(shown, 0, shown.length(), paint, (int) rect.width()).build();
    }

    public static Paint newPaint() {
        // Filtering smooths bitmaps drawn scaled.
        return new Paint(Paint.FILTER_BITMAP_FLAG);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
        // Rounded to the nearest pixel: 12.5 gives 13.
        return scaleBitmap(bitmap, Math.round(width), Math.round(height));
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Draws the layout into rect, centred vertically. */
    public static void drawLayout(Canvas canvas, Layout layout, RectF rect) {
        // save and restore undo the translation for later drawing on this canvas.
        canvas.save();
        // The offset is half the spare height: a rect 100 high and a layout 60 high put the text
        // 20 below rect.top; a taller layout overflows both edges equally.
        canvas.translate(rect.left, rect.top + (rect.height() - layout.getHeight()) / 2);
        layout.draw(canvas);
        canvas.restore();
    }

    // As the base of the CoordinatorLayout behaviors (SwipeDismissBehavior,
    // FloatingActionButtonBehavior): by default a behavior takes no touches, leaves the layout to
    // the parent and has nothing to dodge.

    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        return false;
    }

    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        return false;
    }

    public void onAttachedToLayoutParams(FabLayoutParams params) {
    }

    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    public boolean getInsetDodgeRect(CoordinatorLayout parent, View child, Rect rect) {
        return false;
    }

    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }
}
