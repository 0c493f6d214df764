package com.alipay.sdk.security.crypto;

import com.alipay.sdk.util.crypto.CryptoHelper;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC encryption of stored values: hex of a random 16-byte IV followed by the cipher text.
 */
public class CryptoUtils {
    // Name of the store key; the AES key is its SHA-256, cut to 16 bytes.
    public static final String STORE_KEY = "com.alipay.sdk.security.store";

    public static String getKey() {
        return STORE_KEY;
    }

    public static String encrypt(String key, String value) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] data = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(value.getBytes("UTF-8"));
        return CryptoHelper.bytesToHex(iv) + CryptoHelper.bytesToHex(data);
    }

    public static String decrypt(String key, String value) throws Exception {
        byte[] all = CryptoHelper.hexToBytes(value);
        byte[] iv = new byte[16];
        System.arraycopy(all, 0, iv, 0, 16);
        byte[] data = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(all, 16, all.length - 16);
        return new String(data, "UTF-8");
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
