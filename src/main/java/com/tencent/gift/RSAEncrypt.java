/*
 * Offers static RSA helpers that rebuild keys from Base64 strings: public keys as X.509 and
 * private keys as PKCS#8. It encrypts UTF-8 text in chunks with PKCS#1 v1.5 padding, then
 * Base64-encodes and URL-encodes the result. It decrypts Base64 ciphertext block by block. Each
 * method with a try block sends any failure to handleException and returns null instead of
 * throwing.
 */
package com.tencent.gift;

import android.util.Base64;
import android.util.Log;

import com.blankj.utilcode.util.EncodeUtils;
import com.tencent.qcloud.core.util.Base64Utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAEncrypt {
    public static final String KEY_ALGORITHM = "RSA";
    public static final String ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";

    /**
     * PKCS#1 v1.5 padding takes 11 bytes, so a 128-byte (1024-bit) modulus leaves 117 bytes of
     * plaintext per block.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;
    /**
     * Each ciphertext block is one full modulus length, which is 128 bytes for a 1024-bit key.
     */
    private static final int MAX_DECRYPT_BLOCK = 128;

    public static final String TAG = RSAEncrypt.class.getSimpleName() + " --> ";
    public static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;

    /**
     * 私钥解密
     *
     * @param encryptedBase64Data 使用Base64编码后的数据
     * @param privateKeyBase64 使用Base64编码后的私钥
     */
    public static String decryptByPrivateKey(String encryptedBase64Data, String privateKeyBase64) {
        // This stays null if decoding, key parsing or any block fails.
        String decryptedData = null;
        try {
            byte[] encryptedData = Base64Utils.decode(encryptedBase64Data);

            Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
            cipher.init(Cipher.DECRYPT_MODE, getPrivateKey(privateKeyBase64));

            int inputLen = encryptedData.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;

            // Each pass decrypts one block. For example, 256 bytes of ciphertext gives offsets 0
            // and 128, and the loop ends when the offset reaches 256.
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                    cache = cipher.doFinal(encryptedData, offSet, MAX_DECRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                offSet = i * MAX_DECRYPT_BLOCK;
            }
            byte[] decryptedDataStr = out.toByteArray();
            out.close();
            // The text is decoded as UTF-8 only after all blocks are joined, so a multi-byte
            // character split across two blocks comes back whole.
            decryptedData = new String(decryptedDataStr, CHARSET_UTF8);
        } catch (Exception e) {
            handleException(e);
        }

        return decryptedData;
    }

    /**
     * 公钥加密
     *
     * @param data 原文
     * @param publicKeyBase64 使用Base64编码后的公钥
     */
    public static String encryptByPublicKey(String data, String publicKeyBase64) {
        String encryptedDataStr = null;
        try {
            // A null data string throws NullPointerException here, which is caught, so the method
            // returns null.
            byte[] dataByte = data.getBytes(CHARSET_UTF8);
            Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(publicKeyBase64));

            int inputLen = dataByte.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;

            // Each plaintext chunk becomes one 128-byte block. For example, 300 bytes splits into
            // 117, 117 and 66 bytes, giving 384 bytes of ciphertext.
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(dataByte, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(dataByte, offSet, inputLen - offSet);
                }

                out.write(cache, 0, cache.length);
                i++;
                offSet = i * MAX_ENCRYPT_BLOCK;
            }

            byte[] encryptedData = out.toByteArray();
            out.close();

            // 加密后的字符串
            encryptedDataStr = Base64.encodeToString(encryptedData, Base64.DEFAULT);
            // Base64.DEFAULT inserts line breaks, so they are removed first. URL-encoding then
            // escapes Base64 characters such as + / =, so a receiver must URL-decode before
            // Base64-decoding.
            encryptedDataStr = encryptedDataStr.replaceAll("\n", "");
            encryptedDataStr = EncodeUtils.urlEncode(encryptedDataStr, "UTF-8");
        } catch (Exception e) {
            handleException(e);
        }

        return encryptedDataStr;
    }

    /**
     * The block sizes above assume bits is 1024.
     */
    public static KeyPair getKeyPair(int bits) {
        KeyPair keyPair = null;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
            generator.initialize(bits);
            keyPair = generator.genKeyPair();
        } catch (Exception e) {
            handleException(e);
        }

        return keyPair;
    }

    /**
     * Base64 编码的私钥转换为RSAPrivateKey
     *
     * @param keyStr Base64 编码的私钥
     */
    public static PrivateKey getPrivateKey(String keyStr) {
        PrivateKey privateKey = null;

        try {
            byte[] buffer = Base64Utils.decode(keyStr);
            // The decoded bytes must be a PKCS#8 DER private key, or generatePrivate throws and
            // the method returns null.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            privateKey = keyFactory.generatePrivate(keySpec);
        } catch (Exception e) {
            handleException(e);
        }

        return privateKey;
    }

    /**
     * 私钥转换为Base64 编码的私钥
     */
    public static String getPrivateKeyBase64(PrivateKey privateKey) {
        // An RSA private key encodes as PKCS#8, so this output can be read back by getPrivateKey.
        // There is no try block here, so a null key throws.
        return Base64Utils.encode(privateKey.getEncoded());
    }

    /**
     * Base64 编码的公钥转换为RSAPublicKey
     *
     * @param keyStr Base64 编码的公钥
     */
    public static PublicKey getPublicKey(String keyStr) {
        PublicKey publicKey = null;

        try {
            byte[] buffer = Base64Utils.decode(keyStr);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            // The decoded bytes must be an X.509 SubjectPublicKeyInfo structure.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            publicKey = keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            handleException(e);
        }

        return publicKey;
    }

    /**
     * 公钥转换为Base64 编码的公钥
     */
    public static String getPublicKeyBase64(PublicKey publicKey) {
        // An RSA public key encodes as X.509, which matches what getPublicKey expects.
        return Base64Utils.encode(publicKey.getEncoded());
    }

    /**
     * The error is written both to standard error with its stack trace and to Logcat under TAG.
     */
    private static void handleException(Exception e) {
        e.printStackTrace();
        Log.e(TAG, TAG + e);
    }
}
