/*
 * Two static helpers. encryptAes encrypts a string's bytes with AES-CBC, a key from the caller and
 * a constant IV. generateToken builds a token of 6 random letters with 10 random digits inserted
 * at a random position.
 */
package com.webank.facelight.tools;

import com.webank.normal.tools.secure.SecureRandomUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CipherUtils {
    public static byte[] encryptAes(String src, String charset, byte[] secretkey) throws Exception {
        Cipher encipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key must be 16, 24 or 32 bytes long, or init throws.
        SecretKeySpec keySpec = new SecretKeySpec(secretkey, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(("ItdzfwvGcrpuLlwz").getBytes());
        encipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        byte[] encrypt_src = src.getBytes(charset);
        byte[] encrypted = encipher.doFinal(encrypt_src);
        return encrypted;
    }


    public static String generateToken() {
        try {
            String numbers = SecureRandomUtil.randomDigits(10);
            String letters = SecureRandomUtil.randomLetters(6);
            // This is where the digits go; for example, index 2 with letters abcdef and digits
            // 0123456789 gives ab0123456789cdef.
            int insertIndex = SecureRandomUtil.randomInt(6);
            return letters.substring(0, insertIndex) + numbers + letters.substring(insertIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any exception the stack trace is printed and null is returned, so callers must handle
        // null.
        return null;
    }


}
