/*
 * Builds a block-sized IV for a Cipher from a caller string. It fills the IV with random bytes
 * first, then overwrites it with bytes derived from that string.
 */
package com.alipay.sdk.crypto;

import android.text.TextUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;

/**
 * 根据用户提供 iv 字符串生成一定规则的 iv 字节数组
 */
public class IvGenerator {

	/**
	 * 生成 IV 数据
	 * 
	 * @param aCipher
	 *            进行填充的 Cipher 对象
	 * @param aIv
	 *            随机因子，可以为 null
	 * @return 与底层对象加密块大小一致的 IV 字节数组
	 */
	public static byte[] generateIv(Cipher aCipher, String aIv) {
		// 随机因子，作为填充内容使用
		SecureRandom random = new SecureRandom();

		// 块大小
		int blockSize = aCipher.getBlockSize();

		// 如果 aIv 为空，则用随机数进行填充
		if (TextUtils.isEmpty(aIv)) {
			// A null or empty aIv is replaced by a random decimal string, so the loop below always
			// has characters to cycle through.
			aIv = String.valueOf(random.nextDouble());
		}

		// 填充结果
		byte[] ret = new byte[blockSize * 2];

		// 初始化变量：随机填充
		byte[] iv = new byte[blockSize];
		random.nextBytes(iv);

		// 用 aIv 循环填充 ret 数组
		for (int i = 1; i < ret.length; i++) {
			// aIv 字符串使用 ASCII 编码, 最高位为 0
			ret[i] = (byte) (aIv.codePointAt(i % aIv.length()) & 0x7f);

			// 对于后 blockSize 长度的部分，与 ret[0] 按位与
			if (i >= blockSize)
				ret[i] &= ret[0];
		}

		// Copies the second half of ret over the random bytes in iv; for an 8-byte block this
		// copies ret[8] through ret[15].
		System.arraycopy(ret, blockSize, iv, 0, iv.length);
		// 返回最终的 iv 数组
		return iv;
	}
}
