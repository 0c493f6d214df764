/*
 * A PacketBase with type 0 and an empty data array, used by errorPacket.
 */
package com.alipay.sdk.OooO0O0.packet;

public final class EmptyPacket extends PacketBase {

	@Override
	public void toBase64() {
		type = 0;
		data = new byte[] {};
	}
	
}
