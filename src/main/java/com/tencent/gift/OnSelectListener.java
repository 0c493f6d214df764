/*
 * Callback that receives the tapped row's index and its bean.
 */
package com.tencent.gift;

import com.tencent.liteav.model.SelectItemBean;

public interface OnSelectListener {
    void onSelect(int position, SelectItemBean selectItemBean);
}
