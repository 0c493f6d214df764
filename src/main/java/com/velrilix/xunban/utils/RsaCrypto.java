/*
 * Decodes a Base64 public key, encrypts the UTF-8 text in chunks small enough for one RSA block
 * each, and returns the concatenated cipher blocks as a single unwrapped Base64 string.
 */
package com.velrilix.xunban.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5) encryption of request bodies with a Base64 X.509 public key. Input longer than
 * one block is encrypted block by block; the joined cipher text is returned in Base64.
 */
public class RsaCrypto {

    public static String encryptByPublicKey(String data, String publicKey) {
        try {
            return encrypt(data, publicKey);
        } catch (Exception e) {
            // Any failure, such as a malformed key or an unavailable cipher, surfaces as an
            // unchecked IllegalStateException with the cause attached.
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }

    private static String encrypt(String data, String publicKey) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 padding takes 11 bytes of each block.
        int block = ((RSAPublicKey) key).getModulus().bitLength() / 8 - 11;
        byte[] plain = data.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each chunk is a separate doFinal call, so every cipher block is padded on its own. Empty
        // data runs no chunk at all.
        for (int off = 0; off < plain.length; off += block) {
            out.write(cipher.doFinal(plain, off, Math.min(block, plain.length - off)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
