/*
 * Encrypts and decrypts with Triple DES in CBC mode with PKCS5 padding. The String methods convert
 * between text and Base64 and hand off to the byte methods. The byte methods build the key from
 * the string's bytes and take the IV from IvGenerator. Every method swallows exceptions and
 * returns null on failure.
 */
package com.alipay.sdk.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加密算法
 */
public class DesedeCipher {
	// 加密算法
	public static String transformation = "DESede/CBC/PKCS5Padding";

	public static String decrypt(String aKey, String aEncryptedText, String aIv) {
		String ret = null;
		try {
			byte[] textBytes = decryptBytes(aKey, Base64Codec.decode(aEncryptedText), aIv);
			ret = new String(textBytes);
		} catch (Exception e) {
		}
		return ret;
	}

	public static byte[] decryptBytes(String aKey, byte[] aData, String aIv) {
		byte[] ret = null;
		try {
			// Key material is aKey's bytes in the platform default charset, so decryption needs
			// the same key string to recover the data.
			SecretKeySpec key = new SecretKeySpec(aKey.getBytes(), "DESede");
			Cipher c = Cipher.getInstance(transformation);
			// The IV is rebuilt from aIv and the cipher's block size, so a round trip passes the
			// same aIv to both directions.
			IvParameterSpec iv = new IvParameterSpec(IvGenerator.generateIv(c, aIv));
			c.init(Cipher.DECRYPT_MODE, key, iv);
			ret = c.doFinal(aData);
		} catch (Exception e) {
		}
		return ret;
	}

	public static String encrypt(String aKey, String aText, String aIv) {
		String ret = null;
		try {
			byte[] data = encryptBytes(aKey, aText.getBytes(), aIv);
			ret = Base64Codec.encode(data);
		} catch (Exception e) {
		}
		return ret;
	}

	public static byte[] encryptBytes(String aKey, byte[] aText, String aIv) {
		byte[] ret = null;
		try {
			SecretKeySpec key = new SecretKeySpec(aKey.getBytes(), "DESede");
			Cipher c = Cipher.getInstance(transformation);
			IvParameterSpec iv = new IvParameterSpec(IvGenerator.generateIv(c, aIv));
			c.init(Cipher.ENCRYPT_MODE, key, iv);
			ret = c.doFinal(aText);
		} catch (Exception e) {
		}

		return ret;
	}
}
