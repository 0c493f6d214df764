/*
 * Reads an Android system property by calling android.os.SystemProperties.get(String, String)
 * through reflection. It returns defaultValue whenever the class or method cannot be reached or
 * the call fails, for example when running off-device.
 */
package com.alipay.sdk.util.crypto;

import java.lang.reflect.Method;

public class SystemPropertyReader {
   public static String getProperty(String key, String defaultValue) {
      Class<?> systemPropertiesClass;
      Method getMethod;
      try {
         systemPropertiesClass = Class.forName("android.os.SystemProperties");
         getMethod = systemPropertiesClass.getMethod("get", new Class[]{String.class, String.class});

         // get is static, so the class object passed as receiver is ignored.
         String valueStr = (String) getMethod.invoke(systemPropertiesClass, new Object[]{key, defaultValue});
         return valueStr;
      } catch (Exception e) {
      }
      return defaultValue;
   }
}
