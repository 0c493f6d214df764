/*
 * Frames a Letter into length-prefixed byte blocks and back. pack turns the envelope and body into
 * bytes and can gzip the body. In encrypted mode it also adds an RSA-encrypted copy of the
 * instance's session key and DESede-encrypts the body with that key. unpack reads the blocks back,
 * decrypts with the same instance key and then decompresses.
 */
package com.alipay.sdk.message;

import com.alipay.sdk.util2.LogUtil;
import com.alipay.sdk.util2.SystemInfo;
import com.alipay.sdk.crypto.DesedeCipher;
import com.alipay.sdk.crypto.GzipUtils;
import com.alipay.sdk.crypto.RsaCipher;
import com.alipay.sdk.setting.EncodeMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Locale;

/**
 * 信息编码器
 */

public final class MessageCodec {
	public boolean encrypted;
	public String key;

	public MessageCodec(boolean aEncrypted) {
		encrypted = aEncrypted;
		// Each codec gets a fresh key from SystemInfo.randomString(24); it serves as the DESede
		// key and is sent RSA-encrypted by pack.
		key = SystemInfo.randomString(24);
	}

	/**
	 * 解析长度
	 */
	public static int parseLength(String aText) {
			return Integer.parseInt(aText);
	}

	/**
	 * 将长度格式化为五位数字
	 */
	public static String formatLength(int aValue) {
		// Zero-pads to five digits, so 123 becomes 00123; unpack reads exactly five bytes, so
		// block lengths are expected to stay within 99999.
		return String.format(Locale.US, "%05d", aValue);
	}

	/**
	 * 解密
	 */
	public static byte[] decryptDesede(String aKey, byte[] aEncryptedText, String aIv) {
		return DesedeCipher.decryptBytes(aKey, aEncryptedText, aIv);
	}

	public static byte[] encryptRsa(String aText, String aPublicKey) {
		return RsaCipher.encrypt(aText, aPublicKey);
	}

	/**
	 * 拼成一块数据
	 */
	public static byte[] packBlocks(byte[]... aData) {
		byte[] ret = null;

		// Each block is written as its five-digit ASCII length followed by its bytes. For example,
		// blocks of 3 and 10 bytes give 00003, then 3 bytes, then 00010, then 10 bytes. Returns
		// null for no blocks or on a write error.
		if (aData == null || aData.length == 0)
			return null;

		ByteArrayOutputStream out = null;
		DataOutputStream dos = null;

		try {
			out = new ByteArrayOutputStream();
			dos = new DataOutputStream(out);
			// 遍历
			for (byte[] data : aData) {
				// 固定的前面长度
				dos.write(formatLength(data.length).getBytes());
				dos.write(data);
			}
			// 刷新
			dos.flush();
			ret = out.toByteArray();

		} catch (Exception e) {
			LogUtil.logThrowable(e);
		} finally {
			if (null != out) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}

			if (dos != null) {
				try {
					dos.close();
				} catch (Exception e2) {
				}
			}
		}

		return ret;
	}

	/**
	 * 加密
	 */
	public static byte[] encryptDesede(String aKey, byte[] aText, String aStrIv) {
		return DesedeCipher.encryptBytes(aKey, aText, aStrIv);
	}

	public EncryptedBody pack(Letter aLetter, boolean aCompressed, String aIv) {
		if (aLetter == null) {
			return null;
		}

		byte[] _Envelop = aLetter.getEnvelope().getBytes();
		byte[] _Body = aLetter.getBody().getBytes();

		if (aCompressed) {
			try {
				_Body = GzipUtils.compress(_Body);
			} catch (Exception e) {
				// If gzip fails, the uncompressed body is sent and the flag is cleared, so the
				// receiver will not try to decompress it.
				aCompressed = false;
			}
		}

		byte[] packed;

		if (encrypted) {
			// The encrypted layout is envelope, then the RSA-encrypted session key, then the
			// DESede-encrypted body.
			packed = packBlocks(_Envelop, encryptRsa(key, EncodeMode.publicKey),
					encryptDesede(key, _Body, aIv));
		} else {
			packed = packBlocks(_Envelop, _Body);
		}

		return new EncryptedBody(aCompressed, packed);
	}

	public Letter unpack(EncryptedBody aEncryptedBody, String aIv) {
		ByteArrayInputStream bais = null;
		String envelope = null;
		String body = null;

		try {
			bais = new ByteArrayInputStream(aEncryptedBody.getData());

			// 解信息头
			byte[] nLen = new byte[5];

			bais.read(nLen);
			byte[] envelopeData = new byte[parseLength(new String(nLen))];

			bais.read(envelopeData);
			envelope = new String(envelopeData);

			// 解信息体
			nLen = new byte[5];
			bais.read(nLen);

			int bodyLength = parseLength(new String(nLen));

			// A zero body length leaves body null. The body is decrypted before it is
			// decompressed, reversing pack's compress-then-encrypt order.
			if (bodyLength > 0) {
				byte[] bodyData = new byte[bodyLength];

				bais.read(bodyData);
				if (encrypted) {
					// 解密数据
					bodyData = decryptDesede(key, bodyData, aIv);
				}

				if (aEncryptedBody.isCompressed()) {
					bodyData = GzipUtils.decompress(bodyData);
				}

				body = new String(bodyData);
			}
		} catch (Exception e) {
			LogUtil.logThrowable(e);
		} finally {
			if (bais != null) {
				try {
					bais.close();
				} catch (Exception e2) {
				}
			}
		}

		// Returns null only when neither part was read, for example when parsing fails at the
		// first block.
		if (envelope == null && body == null)
			return null;

		return new Letter(envelope, body);
	}
}
