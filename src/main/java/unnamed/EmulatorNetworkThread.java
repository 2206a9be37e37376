/*
 * run loops over connection attempts while the client's state stays 1. Each attempt connects the
 * client's RfcommConnection, reports the link through onRetry and reads length-prefixed packets
 * until the stream fails. After every attempt the socket is closed, and onEmulatorDisconnected is
 * reported if that attempt had connected.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.Channels;

/**
 * Connects to the emulator while its client runs and turns each received orientation sample
 * (an ImuSample, sent with its size as a varint before it) into a controller update. A lost link
 * is retried at most once a second; interrupt() ends the thread.
 */
public final class EmulatorNetworkThread extends Thread {
  private static final String TAG = "ControllerEmulatorC";
  private static final long RETRY_INTERVAL_MILLIS = 1000L;

  private final EmulatorClient client;
  private final ControllerUpdate update = new ControllerUpdate();
  public volatile boolean connected;
  public volatile int invalidPacketCount;

  public EmulatorNetworkThread(EmulatorClient client) {
    super("EmulatorNetworkThread");
    this.client = client;
  }

  @Override
  public void run() {
    while (client.state == 1 && !isInterrupted()) {
      // Spaces out attempts: with the last attempt at 5000 ms and now 5400 ms, the thread sleeps
      // 600 ms. The first attempt, with time 0, does not wait.
      long wait = client.lastConnectionAttempt + RETRY_INTERVAL_MILLIS - SystemClock.elapsedRealtime();
      if (client.lastConnectionAttempt != 0 && wait > 0) {
        try {
          Thread.sleep(wait);
        } catch (InterruptedException e) {
          // Interrupting the sleep ends the thread at once.
          return;
        }
      }
      client.lastConnectionAttempt = SystemClock.elapsedRealtime();
      try {
        InputStream input = Channels.newInputStream(client.connection.connect());
        connected = true;
        client.callback.onRetry();
        readPackets(input);
      } catch (IOException e) {
        Log.w(TAG, "Emulator connection ended: " + e.getMessage());
      } finally {
        client.connection.closeSocket();
        // Disconnect is reported only for attempts that got connected, so a failed connect raises
        // no callback.
        if (connected) {
          connected = false;
          client.callback.onEmulatorDisconnected();
        }
      }
    }
  }

  private void readPackets(InputStream input) throws IOException {
    while (client.state == 1 && !isInterrupted()) {
      int size = 0;
      for (int shift = 0; ; shift += 7) {
        int b = input.read();
        // The size is base-128, low bits first: bytes 0xAC 0x02 give 44 + (2 << 7) = 300. A sixth
        // byte or the end of the stream aborts the connection.
        if (b < 0 || shift > 28) {
          throw new IOException("End of emulator stream");
        }
        size |= (b & 0x7f) << shift;
        if ((b & 0x80) == 0) {
          break;
        }
      }
      byte[] packet = new byte[size];
      for (int read = 0; read < size; ) {
        int n = input.read(packet, read, size - read);
        if (n < 0) {
          throw new IOException("End of emulator stream");
        }
        read += n;
      }
      ImuSample sample;
      try {
        sample = MessageNano.mergeFrom(new ImuSample(), packet);
      } catch (InvalidProtocolBufferNanoException e) {
        invalidPacketCount++;
        // The whole packet was already read, so skipping a bad one keeps the stream aligned on the
        // next size prefix.
        continue;
      }
      // The same update object is cleared and refilled for every sample.
      update.clear();
      OrientationEvent event = update.addOrientationEvent();
      event.timestampNanos = sample.timestamp;
      event.x = sample.quatX;
      event.y = sample.quatY;
      event.z = sample.quatZ;
      event.w = sample.quatW;
      client.callback.onRemoteUpdate(update);
    }
  }
}
