/*
 * Derives a stable device identifier and caches it in SharedPreferences. getDeviceIdentifier
 * returns the stored value when one is present. Otherwise it loads the IMEI, a MAC address and the
 * Android ID into shared static fields, drops invalid values, hashes the result with MD5 and saves
 * it. The load methods write those static fields, so they must run before the validity checks read
 * them. Failures are swallowed and give an empty or partial value instead of an exception.
 */
package com.webank.simple.wbanalytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceIdentifier {
    private static String deviceId = "";
    private static String macAddress = "";
    private static String androidId = "";
    private static String id = "";

    public static String getDeviceIdentifier(Context context) {
        // Reset so that a failure before the preference is read yields "" rather than a value left
        // from an earlier call.
        id = "";
        try {
            SharedPreferences prefs = context.getSharedPreferences("345764sgwery_abw_90219891", 0);
            id = prefs.getString("ddd1.0.0", "");
            // Only a missing or empty stored id triggers recomputation; once an id is saved, later
            // calls return it without querying the hardware.
            if ("".equals(id)) {
                loadDeviceId(context);
                loadMacAddress(context);
                loadAndroidId(context);
                boolean isValidImei = isValidImei(deviceId);
                if (!isValidImei) {
                    deviceId = "";
                }
                boolean isValidMac = isValidMac(macAddress);
                if (!isValidMac) {
                    macAddress = "";
                }
                // Hardware ids take precedence: a valid IMEI with no usable MAC hashes the IMEI
                // alone, and the Android ID is used only when both are invalid. If the Android ID
                // is null, md5Hex throws, the outer catch leaves id as "" and nothing is saved, so
                // the next call tries again.
                if (isValidImei || isValidMac) {
                    id = md5Hex(deviceId + macAddress);
                } else {
                    id = md5Hex(androidId);
                }
                SharedPreferences.Editor edit = context.getSharedPreferences("345764sgwery_abw_90219891", 0).edit();
                edit.putString("ddd1.0.0", id);
                // commit writes synchronously, so the id is stored before it is returned.
                edit.commit();
            }
        } catch (Exception e) {
        }
        return id;
    }

    public static boolean isValidImei(String imei) {
        // Rejects null, the empty string, fifteen zeros and "null" in any letter case.
        return imei != null && !"".equals(imei) && !"000000000000000".equals(imei) && !"NULL".equals(imei.toUpperCase());
    }

    private static String loadDeviceId(Context context) {
        try {
            // getDeviceId2 may return null; the later isValidImei check turns that into "".
            deviceId = DeviceInfo.getDeviceId2(context);
        } catch (Exception e) {
        }
        return deviceId;
    }

    private static String loadAndroidId(Context context) {
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
        }
        return androidId;
    }

    private static String loadMacAddress(Context context) {
        // Cleared first so that a failed lookup leaves "" instead of the previous call's value.
        macAddress = "";
        try {
            macAddress = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        } catch (Exception e) {
        }
        if (!isValidMac(macAddress)) {
            macAddress = "";
            try {
                // First fallback: the first line of the shell output, trimmed. An empty stream
                // leaves macAddress as "".
                LineNumberReader input = new LineNumberReader(new InputStreamReader(Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address").getInputStream()));
                String str = "";
                while (str != null) {
                    str = input.readLine();
                    if (str != null) {
                        macAddress = str.trim();
                        break;
                    }
                }
            } catch (Exception ex) {
            }
            if (!isValidMac(macAddress)) {
                macAddress = "";
                try {
                    FileReader fileReader = new FileReader("/sys/class/net/eth0/address");
                    String allText = readAll(fileReader);
                    fileReader.close();
                    // Second fallback: the whole file is upper-cased and its first 17 characters
                    // are kept, the length of "AA:BB:CC:DD:EE:FF". Shorter content makes substring
                    // throw, and macAddress stays "".
                    macAddress = allText.toUpperCase().substring(0, 17);
                } catch (Exception e2) {
                }
            }
        }
        return macAddress;
    }

    private static String readAll(Reader rd) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] cbuf = new char[4096];
        while (true) {
            // read returns -1 at end of stream, which ends the loop; each pass appends up to 4096
            // characters.
            int n = rd.read(cbuf);
            if (n < 0) {
                return sb.toString();
            }
            sb.append(cbuf, 0, n);
        }
    }

    private static boolean isValidMac(String mac) {
        // Rejects null, the empty string, FF:FF:FF:FF:FF:FF, all zeros, 02:00:00:00:00:00 and
        // "null". Only the FF and "null" checks ignore letter case.
        return mac != null && !"".equals(mac) && !"FF:FF:FF:FF:FF:FF".equals(mac.toUpperCase()) && !"02:00:00:00:00:00".equals(mac) && !"00:00:00:00:00:00".equals(mac) && !"NULL".equals(mac.toUpperCase());
    }

    private static String md5Hex(String pSrc) {
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(pSrc.getBytes("UTF-8"));
            byte[] s = m.digest();
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < s.length; i++) {
                // Single-digit hex values are padded, so byte 0x0A becomes "0a" rather than "a".
                // The 16-byte digest therefore always gives 32 lowercase characters.
                if (Integer.toHexString(s[i] & 255).length() == 1) {
                    result.append("0").append(Integer.toHexString(s[i] & 255));
                } else {
                    result.append(Integer.toHexString(s[i] & 255));
                }
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (UnsupportedEncodingException e2) {
            return "";
        }
    }
}
