/*
 * Empty subclass that exposes DaydreamUtilsWrapper's inherited members under this name.
 */
package unnamed;

import com.google.vr.ndk.base.DaydreamUtilsWrapper;

public final class DaydreamUtilsCompat extends DaydreamUtilsWrapper {
}
