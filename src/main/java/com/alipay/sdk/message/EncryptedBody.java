/*
 * Holds packed message bytes together with a flag that marks a gzip-compressed body;
 * MessageCodec.pack builds it and unpack reads it.
 */
package com.alipay.sdk.message;

/**
 * 密文信息
 */
public final class EncryptedBody {
	// 是否压缩了 data 的信息
	public final boolean compressed;
	// 密文数据
	public final byte[] data;

	public EncryptedBody(boolean aCompressed, byte[] aData) {
		compressed = aCompressed;
		data = aData;
	}

	/**
	 * 获取密文数据
	 */
	public byte[] getData() {
		return data;
	}

	/**
	 * 获取是否压缩的标识
	 */
	public boolean isCompressed() {
		return compressed;
	}
}
