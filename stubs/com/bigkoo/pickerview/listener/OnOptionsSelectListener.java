// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): OnOptionsSelectListener.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the picked index of each column when the user confirms; v is the confirm button. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
