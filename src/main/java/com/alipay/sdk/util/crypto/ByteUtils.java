/*
 * Converts an int to its four bytes in big-endian order, most significant first; 258 gives {0, 0,
 * 1, 2}.
 */
package com.alipay.sdk.util.crypto;

public class ByteUtils {
   public static byte[] intToBytes(int number) {
      byte[] buffer = new byte[4];

      int remainder0 = number;

      // For negative input % can give a negative remainder, but the byte cast keeps the same low 8
      // bits, so -1 becomes four 0xFF bytes.
      buffer[3] = (byte) (remainder0 % 256);

      int remainder1 = remainder0 >> 8;
      buffer[2] = (byte) (remainder1 % 256);

      int remainder2 = remainder1 >> 8;
      buffer[1] = (byte) (remainder2 % 0x100);

      int remainder3 = remainder2 >> 8;
      buffer[0] = (byte) (remainder3 % 0x100);

      return buffer;
   }
}
