/*
 * Checks that a MessengerCompat written to a Parcel and read back equals the original, and that it
 * still delivers messages to the original handler on the main looper.
 */
package com.google.android.gms.iid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessengerCompatTest {
    @Test
    public void parcelledMessengerSendsToItsHandler() throws Exception {
        List<Integer> received = new ArrayList<>();
        MessengerCompat local = new MessengerCompat(new Handler(Looper.getMainLooper(), msg -> received.add(msg.what)));
        Parcel parcel = Parcel.obtain();
        local.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MessengerCompat remote = (MessengerCompat) MessengerCompat.CREATOR.createFromParcel(parcel);

        assertEquals(local, remote);
        // The message with what 42 is only queued on the main looper; idle runs it, so received
        // then holds just 42.
        remote.messenger.send(Message.obtain(null, 42));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(42), received);
    }
}
