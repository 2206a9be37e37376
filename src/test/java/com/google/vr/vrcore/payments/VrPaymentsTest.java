/*
 * Runs the payments delegate inside a test activity the way a store client would. The activity
 * loads the provider implementation by name and creates the API with wrapped contexts, a recording
 * client proxy and a status callback. It then relays its own lifecycle and activity results to the
 * API's delegate. Statuses sent to the callback and method names the delegate calls on the client
 * are collected in lists that the tests compare. Events are injected through the dispatcher behind
 * the API's callback, which lets the tests drive the back-button and link-click flows.
 */
package com.google.vr.vrcore.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.WindowManager;

import com.google.vr.internal.lullaby.Event;
import com.google.vr.ndk.base.DaydreamApi;
import com.google.vr.ndk.base.GvrLayout;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import unnamed.LifecycleService;
import unnamed.ObjectUnwrapper;
import unnamed.ObjectWrapperApi;
import unnamed.VrPaymentsApi;
import unnamed.VrPaymentsApiProvider;
import unnamed.VrPaymentsCallback;
import unnamed.VrPaymentsCallbackStub;

@RunWith(RobolectricTestRunner.class)
public class VrPaymentsTest {
    /** A store client's activity, as in the README: it hosts the payments delegate. */
    public static class ClientActivity extends Activity {
        /**
         * Method names in the order the delegate invoked them on the client proxy.
         */
        final List<String> clientCalls = new ArrayList<>();
        /**
         * Statuses in arrival order; the data passed with each one is dropped.
         */
        final List<Integer> results = new ArrayList<>();
        final VrPaymentsCallback callback = new VrPaymentsCallbackStub() {
            @Override
            public void onResult(int status, ObjectWrapperApi data) {
                results.add(status);
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        VrPaymentsApi api;

        /**
         * LifecycleService methods throw RemoteException, which a java.util.function type could
         * not declare, hence this one-method interface.
         */
        interface Call {
            void on(LifecycleService delegate) throws RemoteException;
        }

        /**
         * The delegate is fetched from api on every call, so api must already be set. A
         * RemoteException is rethrown as an unchecked IllegalStateException, which lets the
         * lifecycle overrides keep their framework signatures.
         */
        void forward(Call call) {
            try {
                call.on(api.getActivityDelegate());
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Every call on the proxy is recorded and answered with null. That suits void methods,
            // but on a method returning a primitive it would fail with a NullPointerException.
            LifecycleService client = (LifecycleService) Proxy.newProxyInstance(getClassLoader(),
                    new Class<?>[] {LifecycleService.class}, (proxy, method, args) -> {
                        clientCalls.add(method.getName());
                        return null;
                    });
            try {
                VrPaymentsApiProvider provider = (VrPaymentsApiProvider) Class.forName(
                        "com.google.vr.vrcore.payments.VrPaymentsApiProviderImpl")
                        .getDeclaredConstructor().newInstance();
                // The last argument is an empty map, and create must finish before the forward
                // below, because forward reads api.
                api = provider.create(ObjectUnwrapper.wrap(getApplicationContext()),
                        ObjectUnwrapper.wrap(this), client, callback,
                        ObjectUnwrapper.wrap(new HashMap<String, Object>()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // The delegate receives the same saved state the activity got.
            forward(d -> d.onCreate(savedInstanceState));
        }

        @Override
        protected void onResume() {
            super.onResume();
            forward(LifecycleService::onResume);
        }

        @Override
        protected void onPause() {
            // Unlike in onResume, the delegate hears of the pause before the framework's own pause
            // runs.
            forward(LifecycleService::onPause);
            super.onPause();
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            forward(d -> d.onActivityResult(requestCode, resultCode, data));
        }
    }

    private static ClientActivity start() {
        ActivityController<ClientActivity> controller =
                Robolectric.buildActivity(ClientActivity.class).setup();
        // setup() drives the activity to resumed, and idling the main looper then runs anything
        // posted during it. This includes the status that is already in results when the first
        // test checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Unwraps the API's callback, which must be a NativeVrPayments or the cast throws, and calls a
     * on its dispatcher with the event.
     */
    private static void send(ClientActivity activity, Event event) {
        ((NativeVrPayments) ObjectUnwrapper.unwrap(activity.api.getCallback())).dispatcher.a(event);
    }

    @Test
    public void hostedDelegateForwardsTheLifecycleAndBackEndsTheExitFlow() {
        ClientActivity activity = start();
        assertTrue(((android.view.ViewGroup) activity.findViewById(android.R.id.content))
                .getChildAt(0) instanceof GvrLayout);
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // 1: the native side is ready (not a purchase).
        assertEquals(Arrays.asList(1), activity.results);

        // Once back handling is enabled with this callback, the BackClicked event appends a 3 to
        // results.
        activity.api.enableBackHandling(activity.callback);
        send(activity, new Event("BackClicked"));
        assertEquals(Arrays.asList(1, 3), activity.results);

        // onPause is called directly, so clientCalls holds exactly three calls made on the client,
        // with no onStart or onStop among them.
        activity.onPause();
        assertEquals(Arrays.asList("onCreate", "onResume", "onPause"),
                activity.clientCalls);
    }

    @Test
    public void linkClickLeavesVrThenOpensTheLink() {
        ClientActivity activity = start();
        Event click = new Event("lull::HtmlLinkClickedEvent");
        click.a("href", "https://example.com/terms");
        send(activity, click);

        // The request to leave VR is started for a result with request code 1007.
        IntentForResult exit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1007, exit.requestCode);
        // Nothing else is opened before VR is left.
        assertEquals(DaydreamApi.ACTION_EXIT_VR,
                shadowOf(activity).getNextStartedActivity().getAction());
        // The exit intent's EXTRA_INTENT is returned as the result data, and only after that
        // result does the VIEW intent for the clicked href appear.
        shadowOf(activity).receiveResult(exit.intent, Activity.RESULT_OK,
                exit.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class));

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/terms", view.getDataString());
    }
}
