/*
 * Wraps a byte array and renders it as unpadded, single-line Base64 through ByteUtils.
 */
package com.alipay.sdk.OooO0O0.codec;

public class EncodedBytes {
	public final byte[] data2;

	public EncodedBytes(byte[] data2) {
		this.data2 = data2;
	}

	public final String toBase64() {
		return ByteUtils.base64Encode(this.data2);
	}
}
