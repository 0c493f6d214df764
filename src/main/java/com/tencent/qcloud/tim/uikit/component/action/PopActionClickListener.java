/*
 * Single callback that a pop-up menu entry calls when it is tapped; it holds no state of its own.
 */
package com.tencent.qcloud.tim.uikit.component.action;

/** Click on an entry of a pop-up menu; data is the item it was opened for. */
public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
