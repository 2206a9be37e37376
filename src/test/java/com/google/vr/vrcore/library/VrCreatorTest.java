/*
 * Checks the library entry point the way a client reaches it. The VrCreator class is loaded from a
 * package context's class loader and turned into an IVrCreator. The creator then yields a native
 * library loader, which is driven with a few version triples. A second test gives the creator
 * wrappers that hold no Context and expects both loader factories to refuse them.
 */
package com.google.vr.vrcore.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;

import com.google.vr.vrcore.library.api.IVrCreator;
import com.google.vr.vrcore.library.api.IVrNativeLibraryLoader;
import com.google.vr.vrcore.library.api.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VrCreatorTest {
    /**
     * A new activity is built for every test, since JUnit makes a fresh instance of the class for
     * each test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The client's call, as in the README: VrCreator by class name from the package's code. */
    private IVrCreator creator(Context vrCore) throws Exception {
        // Reflection goes through the given context's class loader, so with a package context made
        // with CONTEXT_INCLUDE_CODE the class comes from that package's code. The class needs a
        // public no-argument constructor, and the new object must be an IBinder or the cast
        // throws.
        IBinder binder = (IBinder) vrCore.getClassLoader()
                .loadClass("com.google.vr.vrcore.library.VrCreator").getConstructor().newInstance();
        return IVrCreator.Stub.asInterface(binder);
    }

    @Test
    public void loaderOpensTheLibraryForASupportedVersionOnly() throws Exception {
        Context vrCore = activity.createPackageContext("com.google.vr.vrcore",
                Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        IVrNativeLibraryLoader loader = creator(vrCore).newNativeLibraryLoader(
                ObjectWrapper.wrap(vrCore), ObjectWrapper.wrap(activity));

        // Of the triples tried, only 1, 0, 0 gives a nonzero handle; a return of 0 means the
        // loader declined, as the calls with 1, 0, 1 and 0, 9, 0 below expect.
        long handle = loader.loadNativeGvrLibrary(1, 0, 0);
        assertNotEquals(0L, handle);
        loader.closeNativeGvrLibrary(handle);
        assertEquals(0L, loader.loadNativeGvrLibrary(1, 0, 1));
        assertEquals(0L, loader.loadNativeGvrLibrary(0, 9, 0));
    }

    @Test
    public void wrapperWithoutAContextIsRefused() throws Exception {
        IVrCreator creator = creator(activity);
        // Both the current factory and the deprecated one-argument factory reject a wrapper around
        // a String or an Integer with IllegalStateException.
        assertThrows(IllegalStateException.class,
                () -> creator.newNativeLibraryLoader(ObjectWrapper.wrap("not a context"),
                        ObjectWrapper.wrap(activity)));
        assertThrows(IllegalStateException.class,
                () -> creator.DEPRECATED_newNativeLibraryLoader(ObjectWrapper.wrap(1)));
    }
}
