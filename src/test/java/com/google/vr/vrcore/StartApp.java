/*
 * Runs the app under Robolectric from a main method. main runs either the Start test class or
 * VrPhoneStart, whose application turns on the VR-mode feature before onCreate, through JUnit, and
 * exits with 0 or 1. Start resolves the component from system properties and builds it as an
 * activity, service or provider. It then runs the main looper and, if asked, starts the services
 * it launched and lets time pass. Finally it prints the visible texts and draws every window into
 * a PNG.
 */
package com.google.vr.vrcore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.google.vr.vrcore.application.VrCoreApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: Robolectric creates the application from the manifest, then this starts the
 * component named by -Dstart.component (default: the launcher activity), prints the texts on
 * screen and writes the screen to target/start.png. -Dstart.vr=true gives the device the VR-mode
 * feature, -Dstart.bluetooth=true turns Bluetooth on; -Dstart.wait=N lets the component run on for
 * N seconds first.
 */
public class StartApp {

    public static void main(String[] args) {
        // Boolean.getBoolean reads a system property, so only -Dstart.vr=true picks the VR phone;
        // any other value runs the plain start.
        boolean vr = Boolean.getBoolean("start.vr");
        // The test class is run directly, so Robolectric builds the application and reads the
        // manifest as it would for a test.
        Result result = new JUnitCore().run(vr ? VrPhoneStart.class : Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("Start failed: " + failure.getTrace());
        }
        // Exit status 1 when the start test failed, for example when a named component class is
        // missing.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** A phone with the VR-mode feature, set before the application's onCreate reads it. */
    public static class VrPhone extends VrCoreApplication {
        @Override
        public void onCreate() {
            // Set on the shadow package manager before super.onCreate, so the application sees the
            // feature when it reads it.
            shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE, true);
            super.onCreate();
        }
    }

    /**
     * The same start test, run with VrPhone as the application class.
     */
    @Config(application = VrPhone.class)
    public static class VrPhoneStart extends Start {
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Start {
        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            PackageManager pm = app.getPackageManager();
            System.out.println("Application " + app.getClass().getName() + " created (VR-mode feature: "
                    + pm.hasSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE) + ")");
            if (Boolean.getBoolean("start.bluetooth")) {
                // Enables the default adapter on its shadow, so the app finds Bluetooth switched
                // on.
                shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
            }
            // Empty means the launcher activity is used.
            String name = System.getProperty("start.component", "");
            // An intent URI ("intent:#Intent;component=...;S.key=value;end") also gives extras.
            Intent intent = name.startsWith("intent:") ? Intent.parseUri(name, Intent.URI_INTENT_SCHEME) : new Intent();
            // The component of an intent URI is flattened to "package/class", so it takes the
            // slash branch below.
            if (intent.getComponent() != null) {
                name = intent.getComponent().flattenToString();
            }
            ComponentName component;
            // Three forms: empty, "package/class", or a class name where a leading "." is relative
            // to the app package; for example ".X" in package p becomes p.X.
            if (name.isEmpty()) {
                List<ResolveInfo> launchers = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0);
                if (launchers.isEmpty()) {
                    System.out.println("No launcher activity in the manifest; only the application started.");
                    return;
                }
                // When several activities match, the first one is used.
                component = new ComponentName(app.getPackageName(), launchers.get(0).activityInfo.name);
            } else if (name.contains("/")) {
                component = ComponentName.unflattenFromString(name);
            } else {
                component = new ComponentName(app.getPackageName(), name.startsWith(".") ? app.getPackageName() + name : name);
            }
            Class<?> type;
            try {
                type = Class.forName(component.getClassName());
            } catch (ClassNotFoundException e) {
                System.out.println(component.getClassName() + " is not in the build yet; only the application started.");
                // A missing launcher class only ends the start; a missing named component is an
                // error, rethrown so main exits with 1.
                if (!name.isEmpty()) {
                    throw e;
                }
                return;
            }
            intent.setComponent(component);
            if (Activity.class.isAssignableFrom(type)) {
                // setup takes the activity through create, start and resume and makes it visible,
                // so its window exists for showScreen.
                Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup();
                System.out.println("Started activity " + component.flattenToShortString());
            } else if (Service.class.isAssignableFrom(type)) {
                // Started with flags 0 and start id 1, then bound once so the descriptor of its
                // binder can be printed.
                Service service = Robolectric.buildService(type.asSubclass(Service.class), intent).create().startCommand(0, 1).get();
                IBinder binder = service.onBind(intent);
                System.out.println("Started service " + component.flattenToShortString() + ", bound: "
                        + (binder == null ? "no binder" : binder.getInterfaceDescriptor()));
            } else if (ContentProvider.class.isAssignableFrom(type)) {
                ProviderInfo info = pm.getProviderInfo(component, 0);
                // The authority attribute may list several authorities separated by ";"; the first
                // is used for setup and for the query.
                String authority = info.authority.split(";")[0];
                Robolectric.setupContentProvider(type.asSubclass(ContentProvider.class), authority);
                System.out.println("Started provider " + component.flattenToShortString());
                printQuery(app, Uri.parse("content://" + authority));
            } else {
                throw new IllegalArgumentException(component.getClassName() + " is no activity, service or provider");
            }
            // Runs the work the component posted to the main looper before waiting or drawing.
            shadowOf(Looper.getMainLooper()).idle();
            // Seconds to run on; 0 or less skips the loop below.
            long wait = Long.getLong("start.wait", 0);
            if (wait > 0) {
                // The screen runs on: the services it started start, as Android would start them.
                for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                    // Intents without an explicit component are skipped, since no class can be
                    // named for them.
                    if (started.getComponent() != null) {
                        Robolectric.buildService(Class.forName(started.getComponent().getClassName())
                                .asSubclass(Service.class), started).create().startCommand(0, 1);
                    }
                }
                // Advances the looper's clock by wait seconds, running the delayed work that falls
                // due.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(wait));
            }
            showScreen();
        }

        private static void printQuery(Application app, Uri uri) {
            // A null cursor is allowed here because try-with-resources skips closing a null
            // resource.
            try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor == null) {
                    System.out.println("Query " + uri + ": no cursor");
                    return;
                }
                System.out.println("Query " + uri + ": " + String.join(", ", cursor.getColumnNames()));
                while (cursor.moveToNext()) {
                    StringBuilder row = new StringBuilder("  ");
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        // Blob columns are printed as their length, every other type through
                        // getString.
                        row.append(i == 0 ? "" : ", ").append(cursor.getType(i) == Cursor.FIELD_TYPE_BLOB
                                ? "<" + cursor.getBlob(i).length + " bytes>" : cursor.getString(i));
                    }
                    System.out.println(row);
                }
            }
        }

        /** Prints the texts of every window and draws the windows into target/start.png. */
        private static void showScreen() throws Exception {
            WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
            // Windows in their z-order (an activity's below its dialogs); the screen is as large as the largest.
            List<View> roots = new ArrayList<>();
            for (String windowName : windows.getViewRootNames()) {
                roots.add(windows.getRootView(windowName));
            }
            // A lower window type is drawn first, so a higher type paints over it.
            roots.sort(Comparator.comparingInt(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type));
            int width = 0;
            int height = 0;
            for (View root : roots) {
                width = Math.max(width, root.getWidth());
                height = Math.max(height, root.getHeight());
            }
            Bitmap screen = null;
            // With no laid-out window, screen stays null: no text is printed and no file is
            // written.
            if (width > 0 && height > 0) {
                screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(screen);
                canvas.drawColor(Color.BLACK);
                for (View root : roots) {
                    // Texts are printed window by window in the same order the windows are drawn.
                    printTexts(root);
                    // A smaller window, such as a dialog, is centred.
                    canvas.save();
                    // For example, on a 1080x1920 screen an 800x600 window is shifted by 140 and
                    // 660.
                    canvas.translate((width - root.getWidth()) / 2f, (height - root.getHeight()) / 2f);
                    root.draw(canvas);
                    canvas.restore();
                }
            }
            if (screen == null) {
                System.out.println("No window on screen.");
                return;
            }
            // The path is relative to the working directory; if target does not exist,
            // FileOutputStream throws.
            File file = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + file.getPath());
        }

        private static void printTexts(View view) {
            // isShown is false if this view or any ancestor is not visible, so a hidden subtree is
            // skipped whole.
            if (!view.isShown()) {
                return;
            }
            // TextViews with empty text print nothing.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  text: " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
