package com.alipay.sdk.util.crypto;

import java.util.regex.Pattern;

/**
 * 字符串处理工具（多种方法和工具）。
 */
public class StringUtils2 {
   static {
      Pattern.compile("([\t\r\n])+");
   }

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

}
