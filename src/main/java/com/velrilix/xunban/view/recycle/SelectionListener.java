/*
 * Callback reporting that a position became selected or unselected.
 */
package com.velrilix.xunban.view.recycle;

public interface SelectionListener {
    void onSelectionChanged(int position, boolean selected);
}
