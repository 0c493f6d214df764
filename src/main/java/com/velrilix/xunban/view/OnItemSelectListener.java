/*
 * Reports a selection as a position plus the chosen SelectItemBean.
 */
package com.velrilix.xunban.view;

import com.velrilix.xunban.bean.dynamic.SelectItemBean;

public interface OnItemSelectListener {
   void onItemSelected(int pos, SelectItemBean item);
}
