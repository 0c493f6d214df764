package com.alipay.sdk.core.device;

import com.alipay.sdk.util.crypto.CryptoHelper;

/**
 * 解密器
 */
public class Decryptor {

	/**
	 * 解密
	 * @param src 输入源字符串
	 * @return 解密后字符串
	 */
	public String decrypt(String src) {
		// Delegates directly; null or malformed input handling belongs to CryptoHelper.
		return CryptoHelper.decrypt(src);
	}
}
