/*
 * Turns the answer to the batch-delete confirmation into LiveDataCache signals. Confirming
 * publishes a delete request and cancelling clears select-all; either answer hides the
 * batch-delete bar.
 */
package com.velrilix.xunban.activity;

import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.view.TipPopView;

class ChatDeleteTipCallback extends TipPopView.SimpleCallback {
    /**
     * The activity argument is not stored or used.
     */
    ChatDeleteTipCallback(MainActivity activity) {
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        LiveDataCache.getInstance().getLiveData("batch_delete", Boolean.class).setValue(true);
        LiveDataCache.getInstance().getLiveData("batch_delete_view", Boolean.class).setValue(false);
    }

    @Override
    public void onCancel() {
        super.onCancel();
        LiveDataCache.getInstance().getLiveData("batch_select_all", Boolean.class).setValue(false);
        LiveDataCache.getInstance().getLiveData("batch_delete_view", Boolean.class).setValue(false);
    }
}
