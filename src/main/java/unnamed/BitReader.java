/*
 * Unpacks big-endian fields of up to 16 bits from data, advancing bitPosition after each read, and
 * holds the decoded sample fields; the static helpers map raw integers linearly to floats, e.g.
 * rawToAcceleration(4095) = 78.4.
 */
package unnamed;

import android.util.Log;

public class BitReader {
  static final String TAG = BitReader.class.getSimpleName();
  byte[] data;
  boolean hasSample;
  boolean[] buttonStates = new boolean[7];
  int bitPosition;
  int length;
  float accelX;
  float accelY;
  float accelZ;
  float gyroX;
  float gyroY;
  float gyroZ;
  float magX;
  float magY;
  float magZ;
  float temperature;
  float[] accelerometer = new float[3];
  float[] orientation = new float[4];
  float pitch;
  float heading;

  static float rawToRadiansPerSecond(int i) {
    float f = i / 4095.0F;
    return (float)(6.283185307179586D * f);
  }

  static float rawToAcceleration(int i) {
    return i / 4095.0F * 9.8F * 8.0F;
  }

  static float rawToDegreesPerSecond(int i) {
    return (float)(i / 4095.0F * 3.141592653589793D * 2048.0D / 180.0D);
  }

  /** Reads the next bitCount bits (1 to 16) big-endian from data, optionally sign-extending the result. */
  final int readBits(int bitCount, boolean signExtend)
  {
    int value = 0;
    int accumulated = 0;
    if ((bitCount > 0) && (bitCount <= 16))
    {
      int byteIndex = this.bitPosition / 8;
      // bitEnd is where the field ends, counted in bits from the start of byteIndex; for
      // bitPosition 4 and bitCount 8 it gives byteIndex 0, bitEnd 12 and byteCount 2.
      int bitEnd = bitCount + this.bitPosition - (byteIndex << 3);
      int byteCount = (bitEnd + 7) / 8;
      for (int remaining = byteCount; remaining > 0; remaining--)
      {
        accumulated = accumulated << 8 | this.data[byteIndex] & 0xFF;
        byteIndex++;
      }
      // Shifting right by byteCount*8 - bitEnd drops the trailing bits (16 - 12 = 4 in that
      // example), then the mask keeps bitCount bits.
      value = accumulated >> (byteCount << 3) - bitEnd & (1 << bitCount) - 1;
      this.bitPosition += bitCount;
      // A set top bit fills the upper bits with ones, so a 4-bit 1000 becomes -8.
      if ((signExtend) && ((value & 1 << bitCount - 1) != 0)) {
        value |= -1 << bitCount;
      }
    }
    else
    {
      // Out-of-range counts return 0 and leave bitPosition unchanged.
      int invalidCount = bitCount;
      String tag = TAG;
      Log.e(tag, new StringBuilder(45).append("Invalid number of bits to unpack: ").append(invalidCount).toString());
    }
    return value;
  }
}
