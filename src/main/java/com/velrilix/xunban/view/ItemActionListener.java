package com.velrilix.xunban.view;

/**
 * Callbacks for name or address edits, copied text and received messages.
 */
public interface ItemActionListener {
   void onNameChanged(String name);

   void onAddressChanged(String address);

   void onTextCopied(String text);

   void onMessageReceived(String message);
}
