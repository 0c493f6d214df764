/*
 * A Segment of type 1 carrying a string's UTF-8 bytes, with the byte count cast to a single byte.
 */
package com.alipay.sdk.OooO0O0.packet;

public final class StringSegment extends Segment {
	
	public final String string;
	
	public StringSegment(String string) {
		this.string = string;
	}

	@Override
	public void fill() throws Exception {
		type = 1;
		data = string.getBytes("UTF-8");
		length = (byte) data.length;
	}
	
}
