/*
 * Holds the UTF-8 charset and the big-endian byte order that NfcParamsReader uses to decode record
 * payloads.
 */
package unnamed;

import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Encodings {
   public static final Charset charset = StandardCharsets.UTF_8;
   public static final ByteOrder byteOrder;

   static {
      byteOrder = ByteOrder.BIG_ENDIAN;
   }
}
