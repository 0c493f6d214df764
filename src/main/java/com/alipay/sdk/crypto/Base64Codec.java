/*
 * Encodes byte arrays to standard Base64 text with '=' padding and decodes such text back, using
 * two lookup tables that the static initializer fills once. encode packs each 3 input bytes into 4
 * sextets, then handles 1 or 2 trailing bytes with two or one '='. decode first strips spaces,
 * tabs, CR and LF, and requires a multiple of 4 remaining characters. It then decodes every
 * quartet but the last in a loop and treats the last one separately to honour padding. Both
 * directions return null on null input, and decode also returns null on any malformed text.
 */
package com.alipay.sdk.crypto;

/**
 * Base64编码数据（二进制等）的实现算法（编码、解码）。
 */
public final class Base64Codec {
   /**
    * Indexed by ASCII code; holds the 6-bit value 0–63 of each Base64 character and -1 for every
    * other character, including '=', so isBase64Char can test membership with one lookup.
    */
   public static final byte[] decodeTable = new byte[128];

   /**
    * Maps a 6-bit value 0–63 to its character: A–Z, then a–z, then 0–9, then '+' and '/'.
    */
   public static final char[] encodeTable = new char[64];

   public static boolean isWhitespace(char c) {
      return c == ' ' || c == '\r' || c == '\n' || c == '\t';
   }

   public static boolean isPadding(char c) {
      return c == '=';
   }

   /**
    * Moves the non-whitespace characters to the front of the array, keeping their order, and
    * returns how many there are; entries past that count are left unchanged, and null gives 0.
    */
   public static int removeWhitespace(char[] data) {
      if (data == null) {
         return 0;
      }

      int tempCount = 0;

      int len = data.length;
      for (int i = 0; i < len; i++) {
         if (!Base64Codec.isWhitespace(data[i])) {
            data[tempCount] = data[i];

            tempCount += 1;
         }
      }

      return tempCount;
   }

   public static String encode(byte[] rawData) {
      if (rawData == null) {
         return null;
      }

      // Output is 4 characters per started 3-byte group, so 1 byte gives 4 chars and 4 bytes give
      // 8.
      int rawBits = rawData.length * 8;
      if (rawBits == 0) {
         return "";
      }

      int modBits = rawBits % 24;

      int groups = rawBits / 24;
      char[] encodedOut = new char[(modBits != 0 ? groups + 1 : groups) * 4];
      byte k = 0, l = 0, b3 = 0;
      int encodedIdx = 0;
      int rawIdx = 0;

      for (int ig = 0; ig < groups; ig++) {

         b3 = rawData[rawIdx++];
         k = rawData[rawIdx++];
         l = rawData[rawIdx++];

         byte low4 = (byte) (k & 0xf);
         byte low2 = (byte) (b3 & 0x3);

         // Java bytes are signed, so >> copies the sign bit into the top; the XOR clears the two
         // copied bits. For b3 = (byte) 0xFF, b3 >> 2 is -1, and -1 ^ 192 cast to byte is 63.
         byte group1 = (byte) ((b3 & 0x80) == 0 ? (b3 >> 2) : ((b3 >> 2) ^ 192));
         // Same correction for k, clearing the 4 copied bits so its high nibble lands in 0–15.
         byte group2 = (byte) ((k & 0x80) == 0 ? (k >> 4) : ((k >> 4) ^ 240));
         // Same correction for l, clearing 6 copied bits so its top two bits land in 0–3.
         byte group3 = (byte) ((l & 0x80) == 0 ? (l >> 6) : ((l >> 6) ^ 252));

         encodedOut[encodedIdx++] = encodeTable[group1];
         // The second sextet joins b3's low 2 bits with k's high 4 bits.
         encodedOut[encodedIdx++] = encodeTable[group2 | (low2 << 4)];
         encodedOut[encodedIdx++] = encodeTable[(low4 << 2) | group3];
         encodedOut[encodedIdx++] = encodeTable[(l & 0x3f)];
      }

      // With one leftover byte, its 8 bits fill one sextet plus 2 bits of a zero-filled second,
      // followed by two '='. The single byte 0x41 gives sextets 16 and 16, so "QQ==".
      if (modBits == 8) {

         b3 = rawData[rawIdx];
         byte low2 = (byte) (b3 & 3);
         byte group1 = (byte) ((b3 & 0x80) == 0 ? (b3 >> 2) : ((b3 >> 2) ^ 192));

         encodedOut[encodedIdx++] = encodeTable[group1];
         encodedOut[encodedIdx++] = encodeTable[low2 << 4];
         encodedOut[encodedIdx++] = '=';
         encodedOut[encodedIdx++] = '=';
      } else if (modBits == 16) {

         // With two leftover bytes, the 16 bits fill three sextets, the last ending in 2 zero
         // bits, followed by one '='.
         b3 = rawData[rawIdx++];
         k = rawData[rawIdx];
         l = (byte) (k & 0xf);
         byte low2 = (byte) (b3 & 3);
         byte group1 = (byte) ((b3 & 0x80) == 0 ? (b3 >> 2) : ((b3 >> 2) ^ 192));
         byte group2 = (byte) ((k & 0x80) == 0 ? (k >> 4) : ((k >> 4) ^ 240));

         encodedOut[encodedIdx++] = encodeTable[group1];
         encodedOut[encodedIdx++] = encodeTable[group2 | (low2 << 4)];
         encodedOut[encodedIdx++] = encodeTable[l << 2];
         encodedOut[encodedIdx++] = '=';
      }

      return new String(encodedOut);
   }

   public static byte[] decode(String s) {
      if (s == null) {
         return null;
      }

      // Working on the copy from toCharArray means stripping whitespace never alters s.
      char[] data = s.toCharArray();

      int newCnt = Base64Codec.removeWhitespace(data);

      // The count is taken after whitespace removal; "QQ=" (3 chars) yields null rather than a
      // partial result.
      if ((newCnt % 4) != 0) {
         return null;
      }

      int groups = newCnt / 4;
      // Empty or whitespace-only input decodes to an empty array, not null.
      if (groups == 0) {
         return new byte[0];
      }

      // Sized as if the last quartet were full; it is trimmed later when that quartet carries
      // padding.
      byte[] decodedOut = new byte[groups * 3];
      byte b, b2, b3, b4;
      b = b2 = b3 = b4 = 0;
      int decodedIdx = 0;

      int enIdx = 0;

      char c;
      // No quartet before the last may contain '='; any character outside the alphabet aborts with
      // null.
      for (int ig = 0; ig < (groups - 1); ig++) {

         c = data[enIdx++];
         if (!Base64Codec.isBase64Char(c)) {
            return null;
         }
         b = decodeTable[c];

         c = data[enIdx++];
         if (!Base64Codec.isBase64Char(c)) {
            return null;
         }
         b2 = decodeTable[c];

         c = data[enIdx++];
         if (!Base64Codec.isBase64Char(c)) {
            return null;
         }
         b3 = decodeTable[c];

         c = data[enIdx++];
         if (!Base64Codec.isBase64Char(c)) {
            return null;
         }
         b4 = decodeTable[c];

         decodedOut[decodedIdx++] = (byte) ((b << 2) | (b2 >> 4));
         // The second byte is b2's low 4 bits followed by b3's high 4 bits.
         decodedOut[decodedIdx++] = (byte) (((b2 & 0xf) << 4) | ((int) (b3 >> 2) & 0xf));
         decodedOut[decodedIdx++] = (byte) (b3 << 6 | b4);
      }

      byte[] decodedResult = null;

      // The first two characters of the last quartet must be alphabet characters in every case.
      char c2 = data[enIdx++];
      if (!Base64Codec.isBase64Char(c2)) {
         return null;
      }

      char c3 = data[enIdx++];
      if (!Base64Codec.isBase64Char(c3)) {
         return null;
      }

      b = decodeTable[c2];
      b2 = decodeTable[c3];

      c2 = data[enIdx++];
      c3 = data[enIdx++];

      // With no padding, the last quartet yields a full 3 bytes and the untrimmed buffer is
      // returned.
      if (Base64Codec.isBase64Char(c2) && Base64Codec.isBase64Char(c3)) {

         b3 = decodeTable[c2];

         b4 = decodeTable[c3];

         decodedOut[decodedIdx++] = (byte) ((b << 2) | (b2 >> 4));
         decodedOut[decodedIdx++] = (byte) (((b2 & 0xf) << 4) | ((int) (b3 >> 2) & 0xf));
         decodedOut[decodedIdx] = (byte) (b4 | b3 << 6);

         return decodedOut;
      } else {

         // "xx==" carries one byte, so b2's low 4 bits must be zero or the text is rejected;
         // "QQ==" gives b = 16, b2 = 16 and the byte (16 << 2) | 1 = 65.
         if (Base64Codec.isPadding(c2) && Base64Codec.isPadding(c3)) {
            if ((b2 & 0xf) != 0) {
               return null;
            }

            decodedResult = new byte[(groups - 1) * 3 + 1];

            System.arraycopy(decodedOut, 0, decodedResult, 0, (groups - 1) * 3);

            decodedResult[decodedIdx] = (byte) ((b << 2) | (b2 >> 4));

            return decodedResult;
         } else if (!Base64Codec.isPadding(c2) && Base64Codec.isPadding(c3)) {
            b3 = decodeTable[c2];
            if ((b3 & 3) != 0) {
               return null;
            }

            decodedResult = new byte[(groups - 1) * 3 + 2];

            System.arraycopy(decodedOut, 0, decodedResult, 0, (groups - 1) * 3);

            decodedResult[decodedIdx++] = (byte) ((b << 2) | (b2 >> 4));
            decodedResult[decodedIdx] = (byte) (((b2 & 0xf) << 4) | ((int) (b3 >> 2) & 0xf));

            return decodedResult;
         }
      }

      // Any other ending, such as '=' followed by a letter, ends up here and is rejected.
      return null;
   }

   public static boolean isBase64Char(char character) {
      // Keeps non-ASCII characters from indexing past the 128-entry table.
      if (character >= 128) {
         return false;
      }
      return Base64Codec.decodeTable[character] != -1;
   }

   static {

      for (int i = 0; i < 128; i++) {
         decodeTable[i] = -1;
      }

      for (int i = 'Z'; i >= 'A'; i--) {
         decodeTable[i] = (byte) (i - 'A');
      }

      for (int i = 'z'; i >= 'a'; i--) {
         decodeTable[i] = (byte) (i - 'a' + 26);
      }
      for (int i = '9'; i >= '0'; i--) {
         decodeTable[i] = (byte) (i - '0' + 52);
      }

      decodeTable['+'] = 62;
      decodeTable['/'] = 63;

      for (int i = 0; i <= 25; i++) {
         encodeTable[i] = (char) ('A' + i);
      }
      for (int i = 0, j = 26; i + j <= 51; i++) {
         encodeTable[i + j] = (char) ('a' + i);
      }
      for (int i = 0, j = 52; i + j <= 61; i++) {
         encodeTable[i + j] = (char) ('0' + i);
      }

      encodeTable[62] = '+';
      encodeTable[63] = '/';
   }

}
