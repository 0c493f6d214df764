/*
 * Wraps one SharedPreferences file opened in private mode. Strings are read directly, while puts
 * and removes are gathered on a single lazily created Editor and written by commit. The key "t" is
 * reserved: commit stores the current time in milliseconds under it unless noTimestamp is set, and
 * putValue and removeValue ignore it. With a null Context every write is skipped and getValue
 * returns "".
 */
package com.alipay.sdk.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.sdk.util.crypto.StringUtils2;

/**
 * 偏好设置（键-值）存储的实现（基于SharedPreferences）。
 */
public class PreferenceStore {
   public String fileName = "";
   public SharedPreferences contentProvider = null;
   public SharedPreferences.Editor valueStore = null;
   public Context context = null;
   public boolean noTimestamp = false;

   public PreferenceStore(Context context, String luckyId, String fileName, boolean useTimestamp, boolean noTimestamp) {
      this.noTimestamp = noTimestamp;
      this.fileName = fileName;
      this.context = context;

      if (context != null) {
         this.contentProvider = context.getSharedPreferences(this.fileName, 0);
      }

   }

   /**
    * The same editor is kept after commit, so later edits go on it too.
    */
   private void ensureEditor() {
      if (this.valueStore == null && this.contentProvider != null) {
         this.valueStore = this.contentProvider.edit();
      }

   }

   /**
    * Missing keys, empty values and an absent preferences object all read as "".
    */
   public String getValue(String key) {
      if (this.contentProvider != null) {
         String val = this.contentProvider.getString(key, "");

         if (!StringUtils2.isNullOrEmpty(val)) {
            return val;
         }
      }

      return "";
   }

   public void putValue(String key, String value) {
      if (!StringUtils2.isNullOrEmpty(key) && !key.equals("t")) {
         this.ensureEditor();
         if (this.valueStore != null) {
            this.valueStore.putString(key, value);
         }
      }

   }

   /**
    * Returns true when there was nothing to write, and false only when the synchronous
    * Editor.commit fails.
    */
   public boolean commit() {
      long timestamp = System.currentTimeMillis();
      boolean writeSuccess = true;

      if (this.valueStore != null) {
         if (!this.noTimestamp && this.contentProvider != null) {
            this.valueStore.putLong("t", timestamp);
         }

         if (!this.valueStore.commit()) {
            writeSuccess = false;
         }
      }

      // Re-fetches the preferences object after writing.
      if (this.contentProvider != null && this.context != null) {
         this.contentProvider = this.context.getSharedPreferences(this.fileName, 0);
      }

      return writeSuccess;
   }

   public void removeValue(String key) {
      if (!StringUtils2.isNullOrEmpty(key) && !key.equals("t")) {
         this.ensureEditor();
         if (this.valueStore != null) {
            this.valueStore.remove(key);
         }
      }

   }
}
