/*
 * Static helpers with one piece of state, serverPublicKey, which must be set before encryptAesKey
 * is called. Both key-wrapping methods share rsa, and every encrypted output is single-line
 * base64.
 */
package com.webank.facelight.tools;

import android.content.Context;
import android.util.Base64;

import com.webank.normal.tools.secure.AESCipher;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * File reading, key wrapping (RSA) and frame helpers of the verification page.
 */
public class FileCrypto {
    /** Base64 X.509 public key of the verification server; keys can't be wrapped for it until set. */
    public static String serverPublicKey;

    public static byte[] readFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Reads 8 KB at a time until read returns no bytes; the finally block closes the
            // stream even if reading throws.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 is 27.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The AES key wrapped with the server's public key, in base64. */
    public static String encryptAesKey(byte[] key) throws GeneralSecurityException {
        if (serverPublicKey == null) {
            throw new GeneralSecurityException("no server public key");
        }
        return rsa(key, serverPublicKey);
    }

    /** The key wrapped with the caller's public key, in base64; null when that fails. */
    public static String encryptKeyWithPublicKey(Context context, String key, String publicKey) {
        try {
            // Any failure, including a bad key, gives null instead of an exception.
            return rsa(key.getBytes("utf8"), publicKey);
        } catch (Exception e) {
            return null;
        }
    }

    /** The video encrypted with the key, in base64. */
    public static String encryptVideo(Context context, AESCipher cipher, String key, byte[] video) throws Exception {
        // The key string's UTF-8 bytes are passed to AESCipher as the key.
        return Base64.encodeToString(cipher.encrypt(video, key.getBytes("utf8")), Base64.NO_WRAP);
    }

    private static String rsa(byte[] data, String publicKeyBase64) throws GeneralSecurityException {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKeyBase64, Base64.DEFAULT)));
        // PKCS#1 v1.5 padding limits the data to the key size in bytes minus 11, for example 245
        // bytes for a 2048-bit key.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }

    /** Rotates an NV21 frame 270 degrees clockwise; the result is height x width. */
    public static byte[] rotateNv21Degree270(byte[] data, int width, int height) {
        // The output keeps the input's size: a full Y plane plus half as much interleaved chroma.
        byte[] out = new byte[width * height * 3 / 2];
        int i = 0;
        // Each source column, taken from the right, becomes one output row read top to bottom; for
        // a 4x2 frame the first row is data[3], data[7].
        for (int x = width - 1; x >= 0; x--) {
            for (int y = 0; y < height; y++) {
                out[i++] = data[y * width + x];
            }
        }
        // Chroma pairs are walked right to left, two bytes at a time, over height/2 rows, keeping
        // NV21's V-then-U order.
        for (int x = width - 1; x > 0; x -= 2) {
            for (int y = 0; y < height / 2; y++) {
                out[i++] = data[width * height + y * width + (x - 1)];
                out[i++] = data[width * height + y * width + x];
            }
        }
        return out;
    }
}
