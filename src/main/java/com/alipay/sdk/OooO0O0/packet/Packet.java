/*
 * Assembles a fixed-layout byte frame from a two-character header, a segment and a PacketBase, and
 * wraps the result in EncodedBytes. buildPacket itself calls Segment.fill and PacketBase.toBase64
 * before reading their fields, so callers pass unfilled objects. errorPacket builds an "EX" frame
 * from an empty string segment and an EmptyPacket, and returns null if building throws.
 */
package com.alipay.sdk.OooO0O0.packet;

import com.alipay.sdk.OooO0O0.codec.ByteUtils;
import com.alipay.sdk.OooO0O0.codec.EncodedBytes;

/**
 * 注意：字段的长度期望不要超过一个字节能表示的范围
 */
public class Packet extends EncodedBytes {
	
	public Packet(byte[] data) {
		super(data);
	}
	
	public static Packet buildPacket(String header,
									 long segmentLen,
										Segment segment,
									 short contentLen,
										PacketBase packet) throws Exception {
		// The leading byte is always 1; it does not depend on the header.
		byte[] headerLenBytes = ByteUtils.fromByte((byte) 1);
		assert headerLenBytes.length == 1;
		
		// header
		byte[] headerBytes = ByteUtils.fromChars(header.charAt(0), header.charAt(1));
		assert headerBytes.length == 2;
		
		// segment length
		byte[] segmentLenBytes = ByteUtils.fromLong(segmentLen);
		assert segmentLenBytes.length == 8;
		
		// The check, flag and trailing fields are random bytes, so two frames built from the same
		// inputs differ.
		byte[] checkDataBytes = ByteUtils.randomTwoBytes();
		assert checkDataBytes.length == 2;
		
		segment.fill();
		
		// type
		byte[] typeBytes = ByteUtils.fromByte(segment.type);
		assert typeBytes.length == 1;
		
		// data len
		byte[] dataLenBytes = ByteUtils.fromByte(segment.length);
		assert dataLenBytes.length == 1;
		
		// data
		byte[] dataBytes = segment.data.clone();
		assert dataBytes.length == (segment.length & 0xFF);
		
		byte[] deviceFlagBytes = ByteUtils.fromShort(contentLen);
		assert deviceFlagBytes.length == 2;
		
		byte[] flagBytes = ByteUtils.randomTwoBytes();
		assert flagBytes.length == 2;
		
		packet.toBase64();
		
		// packet type
		byte[] packetTypeBytes = ByteUtils.fromByte(packet.type);
		assert packetTypeBytes.length == 1;
		
		// packet data
		byte[] packetDataBytes = packet.data.clone();
		assert packetDataBytes.length == (packet.type & 0xFF);
		
		byte[] crcBytes = ByteUtils.randomFourBytes();
		assert crcBytes.length == 4;
		
		// With the asserted widths the layout is 1+2+8+2+1+1+n+2+2+1+m+4 bytes, so the errorPacket
		// frame, with n and m both 0, is 24 bytes.
		byte[] packetBytes = ByteUtils.concat(headerLenBytes,
												headerBytes,
												segmentLenBytes,
												checkDataBytes,
												typeBytes,
												dataLenBytes,
												dataBytes,
												deviceFlagBytes,
												flagBytes,
												packetTypeBytes,
												packetDataBytes,
												crcBytes);
		
		return new Packet(packetBytes);
	}
	
	public static Packet errorPacket() {
		try {
			return buildPacket("EX", 0, new StringSegment(""), (short) 0, new EmptyPacket());
		}
		catch (Exception e) {}
		return null;
	}
	
}
