/*
 * Encrypts UTF-8 text with an RSA public key given as Base64 X.509 data, using PKCS#1 v1.5
 * padding. encrypt gets the key from generatePublicKey and splits the input into chunks of the
 * cipher's block size. It encrypts each chunk on its own and joins the results in order. Any
 * failure is logged and yields null.
 */
package com.alipay.sdk.crypto;

import com.alipay.sdk.util2.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密工具类
 */

public class RsaCipher {
	private static final String ALGORITHM = "RSA";

	public static byte[] encrypt(String data, String publicKey) {
		ByteArrayOutputStream out = null;
		try {

			PublicKey pk = generatePublicKey(ALGORITHM, publicKey);
			Cipher ci = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			ci.init(Cipher.ENCRYPT_MODE, pk);
			byte[] datas = data.getBytes("UTF-8");

			// 设置每一块的长度
			int keyBlockSize = ci.getBlockSize();

			out = new ByteArrayOutputStream();
			int nHandledSize = 0;
			// Each pass encrypts at most keyBlockSize bytes and the last chunk takes the
			// remainder; for example, 300 bytes with a block size of 117 go out as 117, 117 and
			// 66.
			while (nHandledSize < datas.length) {
				// 分块加密
				byte[] encryptedBlock = ci.doFinal(datas, nHandledSize,
						datas.length - nHandledSize < keyBlockSize ?
								datas.length
										- nHandledSize : keyBlockSize);
				out.write(encryptedBlock);
				nHandledSize += keyBlockSize;
			}
			return out.toByteArray();
		} catch (Exception e) {
			LogUtil.logThrowable(e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					LogUtil.logThrowable(e);
				}
			}
		}

		return null;
	}

	/**
	 * 生成公钥
	 *
	 * @param algorithm RSA
	 * @param bysKey    Base64 编码的公钥
	 */
	public static PublicKey generatePublicKey(String algorithm, String bysKey)
			throws NoSuchAlgorithmException, Exception {
		// The Base64 text is decoded to the DER SubjectPublicKeyInfo bytes that X509EncodedKeySpec
		// expects.
		byte[] decodedKey = Base64Codec.decode(bysKey);
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodedKey);
		KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
		return keyFactory.generatePublic(keySpec);
	}
}
