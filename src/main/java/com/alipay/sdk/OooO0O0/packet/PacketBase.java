/*
 * Type and data fields that toBase64 fills before buildPacket reads them.
 */
package com.alipay.sdk.OooO0O0.packet;

public abstract class PacketBase {
	
	public byte type;
	public byte[] data;
	
	public abstract void toBase64();
	
}
