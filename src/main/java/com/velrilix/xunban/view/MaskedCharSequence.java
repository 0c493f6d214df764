/*
 * Wraps a CharSequence so that charAt reports '*' for every index while length follows the source,
 * as for masked text.
 */
package com.velrilix.xunban.view;

public class MaskedCharSequence implements CharSequence {
   private CharSequence source;

   public MaskedCharSequence(CharSequence source) {
      this.source = source;
   }

   @Override
   public int length() {
      return source.length();
   }

   @Override
   public CharSequence subSequence(int start, int end) {
      return source.subSequence(start, end);
   }

   @Override
   public char charAt(int index) {
      // For a source of "abc", length is 3 and charAt(0) through charAt(2) each return '*'.
      return '*';
   }
}
