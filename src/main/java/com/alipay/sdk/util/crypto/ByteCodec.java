package com.alipay.sdk.util.crypto;

import android.util.Base64;

/**
 * Base64 with android.util.Base64 flags (2 = NO_WRAP).
 */
public class ByteCodec {
   public static String encode(byte[] data, int flags) {
      return Base64.encodeToString(data, flags);
   }

   public static String encode(String text, int flags) {
      return encode(text.getBytes(), flags);
   }

   public static byte[] decode(byte[] data, int flags) {
      return Base64.decode(data, flags);
   }
}
