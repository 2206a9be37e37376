/*
 * Checks an NDEF message of exactly four records and builds a reader from it. The fourth record
 * must hold a fixed application string, the first two payloads are read as big-endian ints, and
 * the third is parsed as a protobuf message kept in params. Each rejection logs a warning and
 * returns null, and two of them also report a value through the client.
 */
package unnamed;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.util.Log;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class NfcParamsReader {
   private static final String logTag = NfcParamsReader.class.getSimpleName();
   public final IntValueMessage params;

   private  NfcParamsReader(int first, int second, IntValueMessage params){
      this.params = params;
  }

   /**
    * Reads the first four bytes in the shared byte order; fewer than four throw
    * BufferUnderflowException, and any bytes after the fourth are ignored. Example: 00 00 01 02
    * gives 258.
    */
   private static int readBigEndianInt(byte[] bytes) {
      ByteBuffer buffer = ByteBuffer.wrap(bytes);
      buffer.order(Encodings.byteOrder);
      return buffer.getInt();
   }

   public static NfcParamsReader fromNdefMessage(PackageLogClient client, NdefMessage message) {
      if (message == null) {
         Log.w(logTag, "Invalid NFC content, null message.");
         return null;
      } else {
         NdefRecord[] records = message.getRecords();
         // Exactly four records are accepted; a null array and any other count, five or more
         // included, take the else branch.
         if (records != null && records.length == 4) {
            // The payload is decoded as UTF-8 and compared exactly, and this check runs before the
            // other records are read.
            if (!"com.google.vr.vrcore".equals(new String(records[3].getPayload(), Encodings.charset))) {
               Log.w(logTag, "Invalid NFC content, application record string incorrect.");
               return null;
            } else {
               byte[] firstPayload = records[0].getPayload();
               byte[] secondPayload = records[1].getPayload();
               byte[] paramsPayload = records[2].getPayload();
               // Any empty payload is rejected before parsing and reported with value 201.
               if (firstPayload.length != 0 && secondPayload.length != 0 && paramsPayload.length != 0) {
                  IntValueMessage params;
                  try {
                     // The proto is parsed before the ints are read, so a bad proto is reported
                     // with value 202 even when an int payload is also short.
                     params = (IntValueMessage)MessageNano.mergeFrom(new IntValueMessage(), paramsPayload);
                  } catch (InvalidProtocolBufferNanoException e) {
                     client.logValue(7149, 202);
                     String error = String.valueOf(e);
                     Log.w(logTag, (new StringBuilder(43 + String.valueOf(error).length())).append("Invalid proto value for NFC params update: ").append(error).toString());
                     return null;
                  }

                  // Payloads of one to three bytes pass the emptiness check but underflow here;
                  // this failure is only logged, not reported to the client.
                  try{
                     return new NfcParamsReader(readBigEndianInt(firstPayload), readBigEndianInt(secondPayload), params);
                  } catch (BufferUnderflowException e) {
                     Log.w(logTag, "Invalid NFC content, too few bytes in payload.");
                     return null;
                  }
               } else {
                  client.logValue(7149, 201);
                  // The lengths follow the word "payload" with no space, so lengths 0, 4 and 12
                  // give "empty payload0 4 12".
                  StringBuilder text = (new StringBuilder(69)).append("Invalid NFC content, empty payload").append(firstPayload.length).append(" ").append(secondPayload.length).append(" ").append(paramsPayload.length);
                  Log.w(logTag, text.toString());
                  return null;
               }
            }
         } else {
            Log.w(logTag, "Invalid NFC content, too few NDEF records.");
            return null;
         }
      }
   }
}
