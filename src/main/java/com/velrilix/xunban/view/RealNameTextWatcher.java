/*
 * Filters an EditText after each edit so that only CJK ideographs and the middle dot remain, with
 * outer whitespace trimmed.
 */
package com.velrilix.xunban.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class RealNameTextWatcher implements TextWatcher {
   private EditText editText = null;
   /**
    * Matches any single character outside U+4E00 to U+9FA5 that is also not the middle dot '·';
    * every such character is deleted.
    */
   private String namePattern = "[^\u4E00-\u9FA5\\·]";
   private String filterPattern;

   public RealNameTextWatcher(EditText editText) {
      this.editText = editText;
      filterPattern = namePattern;
   }

   private String removeInvalidChars(String pattern, String content) {
      return content.replaceAll(pattern, "");
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {

   }

   @Override
   public void afterTextChanged(Editable s) {
      String content = s.toString();
      String afterFilter = removeInvalidChars(filterPattern, content);
      // The watcher detaches itself around replace, because editing the Editable would otherwise
      // call afterTextChanged again and recurse. For example, "张 三A" becomes "张三".
      editText.removeTextChangedListener(this);
      s.replace(0, s.length(), afterFilter.trim());
      editText.addTextChangedListener(this);
   }
}
