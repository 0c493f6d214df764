/*
 * Encrypts with AES/CBC/PKCS5Padding, using an iv fixed per instance and a key passed on each
 * call. Padding rounds the output up to the next 16-byte block, so 20 bytes give 32 and exactly 16
 * bytes also give 32.
 */
package com.webank.normal.tools.secure;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 cipher with a 16-byte key and iv; generateKey makes a random key of 16 letters.
 */
public class AESCipher {
    private static final String DEFAULT_IV = "0102030405060708";
    private final byte[] iv;

    public AESCipher() {
        this(DEFAULT_IV);
    }

    public AESCipher(String iv) {
        // A null iv or one under 16 characters falls back to the default; a longer one is cut to
        // its first 16 characters.
        this.iv = (iv == null || iv.length() < 16 ? DEFAULT_IV : iv.substring(0, 16)).getBytes();
    }

    /** A random key of 16 letters. */
    public static String generateKey() {
        return SecureRandomUtil.randomLetters(16);
    }

    /** Encrypts data with the key. */
    public byte[] encrypt(byte[] data, byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
