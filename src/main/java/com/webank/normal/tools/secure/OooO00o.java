package com.webank.normal.tools.secure;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 cipher with a 16-byte key and iv; OooO0O0 makes a random key of 16 letters.
 */
public class OooO00o {
    private static final String DEFAULT_IV = "0102030405060708";
    private final byte[] iv;

    public OooO00o() {
        this(DEFAULT_IV);
    }

    public OooO00o(String iv) {
        this.iv = (iv == null || iv.length() < 16 ? DEFAULT_IV : iv.substring(0, 16)).getBytes();
    }

    /** A random key of 16 letters. */
    public static String OooO0O0() {
        return SecureRandomUtil.randomLetters(16);
    }

    /** Encrypts data with the key. */
    public byte[] OooO00o(byte[] data, byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
