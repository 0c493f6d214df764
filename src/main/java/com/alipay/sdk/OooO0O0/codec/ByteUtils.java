/*
 * Static byte helpers: little-endian packing of primitives, array concatenation, secure random
 * bytes and unpadded Base64, all sharing one lazily created SecureRandom.
 */
package com.alipay.sdk.OooO0O0.codec;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Arrays;

public class ByteUtils {

	public static volatile SecureRandom secureRandom;

	static {
		"0123456789ABCDEF".toCharArray();
	}

	public ByteUtils() {
	}

	public static byte[] fromByte(byte b) {
		return new byte[] { b };
	}

	public static byte[] fromChars(char h, char l) {
		return new byte[] { (byte) (h & 0xff), (byte) (l & 0xff) };
	}

	/**
	 * Little-endian: 0x1234 gives {0x34, 0x12}.
	 */
	public static byte[] fromShort(short s) {
		return new byte[] { (byte) (s & 0xff), (byte) (s >> 8 & 0xff) };
	}

	public static byte[] fromLong(long l) {
		return new byte[] { (byte) (l & 0xff), (byte) (l >> 8 & 0xff),
				(byte) (l >> 16 & 0xff), (byte) (l >> 24 & 0xff),
				(byte) (l >> 32 & 0xff), (byte) (l >> 40 & 0xff),
				(byte) (l >> 48 & 0xff), (byte) (l >> 56 & 0xff) };
	}

	/**
	 * copyOf sizes the result to the total length and fills in the first part; each later part
	 * goes at the running offset, e.g. {1,2},{3} gives {1,2,0} then {1,2,3}. With no parts the
	 * result is null, and a null part throws.
	 */
	public static byte[] concat(byte[]... parts) {
		byte[] joined = null;
		int offset = 0;
		int cnt = 0;
		for (byte[] m : parts) {
			cnt += m.length;
		}
		for (byte[] b : parts) {
			if (joined == null) {
				joined = Arrays.copyOf(b, cnt);
				offset = b.length;
			} else {
				System.arraycopy(b, 0, joined, offset, b.length);
				offset += b.length;
			}
		}
		return joined;
	}

	public static byte[] randomTwoBytes() {
		byte[] b = new byte[2];
		getSecureRandom().nextBytes(b);
		return b;
	}

	public static byte[] randomFourBytes() {
		byte[] b = new byte[4];
		getSecureRandom().nextBytes(b);
		return b;
	}

	public static String base64Encode(byte[] in) {
		// Flag 3 combines NO_PADDING and NO_WRAP, giving a single line without '=' padding.
		return Base64.encodeToString(in, 3);
	}

	/**
	 * Double-checked locking; the volatile field lets other threads see the fully built instance.
	 */
	public static SecureRandom getSecureRandom() {
		if (secureRandom != null) {
			return secureRandom;
		}
		synchronized (ByteUtils.class) {
			if (secureRandom == null) {
				secureRandom = new SecureRandom();
			}
			return secureRandom;
		}
	}
}
