/*
 * Produces a device identifier by trying sources in order. It first reads the system properties
 * ro.aliyun.clouduuid and ro.sys.aliyun.clouduuid, then calls a static getCloudUUID method through
 * reflection, and finally generates a random value. Each lookup returns an empty string on
 * failure, so the chain moves on instead of throwing. Nothing here stores the generated value, so
 * each call that reaches generateId yields a different id.
 */
package com.alipay.sdk.util.crypto;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Random;

public class DeviceIdProvider {
   public static String getDeviceId(Context context) {
      String deviceId;

      deviceId = (String) null;

      // Null as well as empty moves to the next source, which matters because the reflective call
      // may return null.
      if (StringUtils2.isNullOrEmpty(deviceId)) {
         deviceId = getCloudUuidProp();
      }

      if (StringUtils2.isNullOrEmpty(deviceId)) {
         deviceId = generateId();
      }

      return deviceId;
   }

   public static String getFallbackId(Context context) {
      String fallbackId = "";
      return fallbackId;
   }

   public static String getCloudUuidProp() {
      String CLOUD_UUID_PROP = "ro.aliyun.clouduuid";
      String CLOUD_UUID_PROP_2 = "ro.sys.aliyun.clouduuid";

      String prop = "";

      prop = SystemPropertyReader.getProperty(CLOUD_UUID_PROP, "");

      if (TextUtils.isEmpty(prop)) {
         prop = SystemPropertyReader.getProperty(CLOUD_UUID_PROP_2, "");
      }

      if (TextUtils.isEmpty(prop)) {
         prop = getYunosCloudUuid();
      }

      return prop;
   }

   public static String getYunosCloudUuid() {
      String YUNOS_CLOUDUUID_CLASS = "com.yunos.baseservice.clouduuid.CloudUUID";
      String YUNOS_CLOUDUUID_METHOD = "getCloudUUID";

      String uuid = "";

      try {
         Class<?> clazz = Class.forName(YUNOS_CLOUDUUID_CLASS);
         Method mGetUuid = clazz.getMethod(YUNOS_CLOUDUUID_METHOD);
         // Invoked with a null receiver, so getCloudUUID must be static; a missing class or method
         // is caught and leaves the empty string.
         uuid = (String) mGetUuid.invoke((Object) null);
      } catch (Exception e) {
      }

      return uuid;
   }

   public static String generateId() {
      int secondsNow = (int) (System.currentTimeMillis() / 1000);

      int nanoRand = (int) System.nanoTime();
      int rand1 = new Random().nextInt();
      int rand2 = new Random().nextInt();

      byte[] secondsBytes = ByteUtils.intToBytes(secondsNow);
      byte[] nanoBytes = ByteUtils.intToBytes(nanoRand);
      byte[] randBytes1 = ByteUtils.intToBytes(rand1);
      byte[] randBytes2 = ByteUtils.intToBytes(rand2);

      // Layout: bytes 0–3 are seconds since the epoch, 4–7 the low 32 bits of nanoTime, and 8–15
      // two Random ints, each big-endian via ByteUtils.intToBytes.
      byte[] rawId = new byte[16];

      System.arraycopy(secondsBytes, 0, rawId, 0, 4);
      System.arraycopy(nanoBytes, 0, rawId, 4, 4);
      System.arraycopy(randBytes1, 0, rawId, 8, 4);
      System.arraycopy(randBytes2, 0, rawId, 12, 4);
      // The 16 raw bytes become text through ByteCodec.encode with flag 2.
      String encodedId = ByteCodec.encode(rawId, 2);
      return encodedId;
   }

}
