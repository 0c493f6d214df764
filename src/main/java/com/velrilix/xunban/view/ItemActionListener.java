package com.velrilix.xunban.view;

/**
 * Callbacks of the quick-greeting phrase lists: a row's action button, a row's text, and a phrase
 * added in AddKJCallPopView.
 */
public interface ItemActionListener {
   void onActionClicked(String phrase);

   void onTitleClicked(String phrase);

   void onPhraseAdded(String phrase);
}
