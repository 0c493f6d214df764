/*
 * Type, length and data fields that fill sets before buildPacket reads them.
 */
package com.alipay.sdk.OooO0O0.packet;

public abstract class Segment {
	
	public byte type;
	public byte length;
	public byte[] data;
	
	public abstract void fill() throws Exception;
	
}
