/*
 * A Segment with type 2, zero length and an empty data array.
 */
package com.alipay.sdk.OooO0O0.packet;

public final class EmptySegment extends Segment {

	@Override
	public void fill() throws Exception {
		this.type = 2;
		this.data = new byte[] {};
		this.length = 0;
	}
	
}
