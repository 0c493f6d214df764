/*
 * Gathers small string helpers: a 31-multiplier hash, null/empty and blank checks, stack-trace
 * capture, and packing text as length-prefixed gzip in Base64. The last helper uses GzipUtils for
 * compression, ByteUtils for the prefix and android.util.Base64 for the final text.
 */
package com.alipay.sdk.util.crypto;

import android.util.Base64;

import com.alipay.sdk.crypto.GzipUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Pattern;

/**
 * 字符串处理工具（多种方法和工具）。
 */
public class StringUtils2 {
   static {
      Pattern.compile("([\t\r\n])+");
   }

   /**
    * Accumulates h = h*31 + c over the chars, with int overflow wrapping, the same formula as
    * String.hashCode. "ab" gives 97*31 + 98 = 3105, an empty string gives 0, and null throws.
    */
   public static int stringHash(String str) {
      int hashValue = 0;

      if (str.length() > 0) {
         int accumulator = 0;

         char[] chars = str.toCharArray();

         for (int i = 0; i < chars.length; ++i) {
            accumulator = (accumulator * 31) + (int) chars[i];
         }

         hashValue = accumulator;
      }

      return hashValue;
   }

   public static boolean isNullOrEmpty(String s) {
      boolean result = true;
      if (s != null && s.length() > 0) {
         result = false;
      }
      return result;
   }

   /**
    * Unlike isNullOrEmpty, a string of only spaces or control characters counts as blank because
    * of trim.
    */
   public static boolean isBlank(String s) {
      return s == null || s.trim().length() == 0;
   }

   public static boolean isNotBlank(String s) {
      return !isBlank(s);
   }

   public static String stackTraceToString(Throwable t) {
      StringWriter writer = new StringWriter();
      t.printStackTrace(new PrintWriter(writer));
      return writer.toString();
   }

   /**
    * Gzips the UTF-8 text and returns Base64 of the 4-byte original length followed by the gzip data.
    */
   public static String compressToBase64WithLength(String s) throws Exception {
      // The prefix is the UTF-8 byte count, not the char count: "é" counts as 2.
      byte[] raw = s.getBytes("UTF-8");
      byte[] packed = GzipUtils.compress(raw);
      byte[] out = new byte[4 + packed.length];
      System.arraycopy(ByteUtils.intToBytes(raw.length), 0, out, 0, 4);
      System.arraycopy(packed, 0, out, 4, packed.length);
      // NO_WRAP keeps the output on a single line.
      return Base64.encodeToString(out, Base64.NO_WRAP);
   }
}
