package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Parcel;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VrLoggingServiceTest {

    /** A VR app's event crosses the logging binder in its parcel form and reaches PackageLogClient. */
    @Test
    public void loggedVrEventReachesPackageLogClient() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoggingServiceHolder holder = new LoggingServiceHolder(context);
        // The user has opted in to usage reporting (Play services would say so).
        holder.client.optedIn = true;
        ControllerEvent event = new ControllerEvent();
        event.appInfo = new AppInfo();
        event.appInfo.first = "com.example.vrapp";
        event.appInfo.second = "Example VR";
        Parcel parcel = Parcel.obtain();
        // VrEvent's parcel form: the event type, then the serialized ControllerEvent.
        parcel.writeInt(3);
        parcel.writeByteArray(MessageNano.toByteArray(event));
        // Rewinds so that createFromParcel reads from the first int.
        parcel.setDataPosition(0);
        VrEvent vrEvent = (VrEvent) VrEvent.CREATOR.createFromParcel(parcel);

        // The proxy writes the events into a parcel, as a caller in another process would.
        new VrLoggingServiceProxy(holder.callback).logEvents(new VrEvent[] {vrEvent});

        // Event 3 (an app session start) is kept by PackageLogClient as the current session.
        assertEquals("Example VR", context.getSharedPreferences("com.google.vr.cardboard.paperscope.SESSION", 0)
                .getString("name", null));
    }
}
