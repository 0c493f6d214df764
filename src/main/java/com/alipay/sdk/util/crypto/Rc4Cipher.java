/*
 * Implements the RC4 stream cipher: initState runs the key schedule over a 256-entry permutation,
 * and applyKeystream XORs each data byte with the next keystream byte. decrypt builds a fresh
 * state from a fixed key on each call, so every call starts at the beginning of the keystream.
 * Because XOR is its own inverse, the same call both encrypts and decrypts. The data array is
 * modified in place and returned.
 */
package com.alipay.sdk.util.crypto;

/**
 * Android-RC4加密、解密算法实现。
 */
public class Rc4Cipher {
   /**
    * Holds the permutation table and the two stream indices, counter and offset, so one state can
    * continue a keystream across calls.
    */
   public static class Rc4State {
      public int[] table = new int[256];
      public int counter;
      public int offset;
   }

   public static Rc4State initState(String key) {
      Rc4State state;
      int i = 0;
      int j = 0;

      if (key == null) {
         return null;
      }

      state = new Rc4State();
      int i2 = 256;

      // Fills the table with the identity permutation 0–255, counting down.
      do {

         i2--;
         if (i2 < 0) {
            break;
         }

         state.table[i2] = i2;
      } while (true);

      state.counter = 0;
      state.offset = 0;

      int keyLength = key.length();
      int pos = 0;
      do {
         i2 = 256;
         if (i >= i2) {
            break;
         }
         try {

            // Key characters are used by their char code and cycled through by pos; an empty key
            // throws, which is caught and yields null.
            j = (key.charAt(pos) + state.table[i] + j) % i2;

            int v = state.table[i];
            state.table[i] = state.table[j];
            state.table[j] = v;

            pos++;

            pos %= keyLength;

         } catch (Exception e) {
            return null;
         }
         i++;
      } while (true);

      return state;
   }

   public static byte[] decrypt(byte[] data) {
      if (data == null) {
         return null;
      }

      Rc4State state = initState("QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK");

      if (state == null) {
         return null;
      }

      return applyKeystream(data, state);
   }

   public static byte[] applyKeystream(byte[] data, Rc4State state) {
      if (data == null || state == null) {
         return null;
      }

      int c = state.counter;
      int offset = state.offset;

      for (int i = 0; i < data.length; i++) {
         c++;
         c %= 0x100;

         offset = (state.table[c] + offset) % 0x100;

         int v = state.table[c];
         state.table[c] = state.table[offset];
         state.table[offset] = v;

         // The output byte is the table entry at the sum of the two swapped entries, mod 256.
         int k = (state.table[c] + state.table[offset]) % 0x100;

         // data[i] is sign-extended, but the XOR value is 0–255 and the byte cast keeps only the
         // low 8 bits, so the result is unaffected.
         int n = data[i];
         n ^= state.table[k];

         data[i] = (byte) (n);
      }

      // Saving the indices back lets a later call with the same state continue the stream instead
      // of restarting it.
      state.counter = c;
      state.offset = offset;

      return data;
   }
}
