/*
 * Wraps a Bluetooth socket's input stream as a readable byte channel; an IOException from
 * getInputStream propagates to the caller.
 */
package unnamed;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

class ChannelFactory {

    public ReadableByteChannel createChannel(BluetoothSocket socket) throws IOException {
        return Channels.newChannel(socket.getInputStream());
    }
}
