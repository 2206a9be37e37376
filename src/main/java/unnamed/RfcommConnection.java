package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.nio.channels.ReadableByteChannel;
import java.util.UUID;

/**
 * Bluetooth socket connection identified by a name and a UUID.
 */
public final class RfcommConnection {

    final String name;
    final UUID uuid;
    final BluetoothAdapter adapter;
    final ChannelFactory channelFactory;
    ReadableByteChannel channel;
    final Object lock= new Object();
    BluetoothSocket socket;
    boolean closed;

    /**
     * Creates a connection holder for the given name and UUID on the default adapter.
     */
    public RfcommConnection(String name, UUID uuid) {
        this(name, uuid, (BluetoothAdapter) null, (ChannelFactory) null);
    }

    private RfcommConnection(String name, UUID uuid, BluetoothAdapter adapter, ChannelFactory factory) {
        this.name = name;
        this.uuid = uuid;
        // The adapter and factory parameters are always replaced, so the default adapter and a new
        // ChannelFactory are used.
        adapter = BluetoothAdapter.getDefaultAdapter();
        this.adapter = adapter;
        factory = new ChannelFactory();
        this.channelFactory = factory;
    }

    /**
     * Opens the socket to the device named by the address and returns its read channel; it fails
     * once the connection is closed.
     */
    final ReadableByteChannel connect() throws IOException {
        BluetoothSocket newSocket = adapter.getRemoteDevice(name).createRfcommSocketToServiceRecord(uuid);
        synchronized (lock) {
            if (closed) {
                throw new IOException("Connection closed");
            }
            socket = newSocket;
        }
        newSocket.connect();
        channel = channelFactory.createChannel(newSocket);
        return channel;
    }

    /**
     * Closes the socket.
     */
    protected final void closeSocket() {
        // Close errors are ignored; a null socket is a no-op.
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
        }
    }
}
