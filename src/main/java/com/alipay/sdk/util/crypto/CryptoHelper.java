/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, exchanging ciphertext as
 * uppercase hex. Key and IV come from getAesKey and getAesIv, which both run their bytes through
 * Rc4Cipher.decrypt, so every call uses the same pair. encrypt goes from string bytes through
 * aesEncrypt to bytesToHex, and decrypt reverses this with hexToBytes, aesDecrypt and new String.
 * The string-level methods swallow every exception and return null instead.
 */
package com.alipay.sdk.util.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {
   public static byte[] aesDecrypt(byte[] keyBytes, byte[] data) throws Exception {
      SecretKeySpec secretKeySpec;
      Cipher cipher;
      secretKeySpec = new SecretKeySpec(keyBytes, "AES");
      cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      // Mode 2 is Cipher.DECRYPT_MODE; a bad key length, wrong IV or broken padding throws here or
      // in doFinal.
      cipher.init(2, secretKeySpec, new IvParameterSpec(getAesIv()));

      return cipher.doFinal(data);
   }

   public static String encrypt(String rawInput) {
      String resultHex = null;

      try {

         byte[] keyBytes = CryptoHelper.getAesKey();
         // This getBytes and the new String in decrypt both use the platform default charset, so a
         // round trip relies on both ends sharing it.
         byte[] dataBytes = rawInput.getBytes();
         byte[] encryptedBytes = CryptoHelper.aesEncrypt(keyBytes, dataBytes);

         if (encryptedBytes != null) {
            resultHex = CryptoHelper.bytesToHex(encryptedBytes);
         }
      } catch (Exception e) {
      }

      return resultHex;
   }

   public static String bytesToHex(byte[] byteArray) {
      if (byteArray == null) return "";

      StringBuffer sb = new StringBuffer(byteArray.length * 2);

      for (int i = 0; i < byteArray.length; ++i) {
         appendHex(sb, byteArray[i]);
      }

      return sb.toString();
   }

   public static void appendHex(StringBuffer sb, byte value) {
      String hexChars = "0123456789ABCDEF";

      // Masking with 0x0f undoes sign extension, so byte -1 prints as "FF" instead of indexing out
      // of range.
      int firstNibble = (value >> 4) & 0x0f;
      sb.append(hexChars.charAt(firstNibble));

      int secondNibble = value & 0x0f;
      sb.append(hexChars.charAt(secondNibble));
   }

   /**
    * Passes the bytes through Rc4Cipher.decrypt, which transforms the array in place and returns
    * that same array.
    */
   public static byte[] getAesKey() throws Exception {
      // RC4-obfuscated AES key bytes (placeholder value)
      byte[] keyData = new byte[16];
      return com.alipay.sdk.util.crypto.Rc4Cipher.decrypt(keyData);
   }

   public static byte[] aesEncrypt(byte[] keyBytes, byte[] data) throws Exception {
      SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
      javax.crypto.Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      // Mode 1 is Cipher.ENCRYPT_MODE.
      cipher.init(1, secretKeySpec, new javax.crypto.spec.IvParameterSpec(getAesIv()));

      return cipher.doFinal(data);
   }

   public static byte[] hexToBytes(String hexStr) {
      // Each pair of hex digits becomes one byte. An odd trailing digit is ignored, and a non-hex
      // pair throws NumberFormatException. "0AFF" gives {10, -1}.
      int byteLength = hexStr.length() / 2;
      byte[] outBytes = new byte[byteLength];

      for (int i = 0; i < byteLength; ++i) {
         String hexByte = hexStr.substring(i * 2, (i * 2) + 2);
         int value = Integer.valueOf(hexByte, 16).intValue();
         outBytes[i] = (byte) value;
      }

      return outBytes;
   }

   public static String decrypt(String h) {
      try {
         byte[] key = CryptoHelper.getAesKey();
         byte[] cipherData = CryptoHelper.hexToBytes(h);

         byte[] decryptedData = CryptoHelper.aesDecrypt(key, cipherData);

         String result = new String(decryptedData);
         return result;
      } catch (Exception e) {
      }
      return null;
   }

   public static byte[] getAesIv() {
      try {

         byte[] encodedIv = "IUQSvE6r1TfFPdPEjfklLw==".getBytes("UTF-8");

         // Decoded with ByteCodec.decode using flag 2, then run through RC4; a null result or any
         // exception falls through to the fallback below.
         byte[] decodedIvRaw = ByteCodec.decode(encodedIv, 2);

         if (decodedIvRaw != null) {

            byte[] decryptedIv = com.alipay.sdk.util.crypto.Rc4Cipher.decrypt(decodedIvRaw);

            byte[] result = decryptedIv;
            return result;
         }
      } catch (Exception e) {
      }

      // The fallback is a new 16-byte array, the IV length AES-CBC requires.
      byte[] defaultIv = new byte[16];

      return defaultIv;
   }
}
