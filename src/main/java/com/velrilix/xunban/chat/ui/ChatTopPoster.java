/*
 * Runnable that posts a null value to the shared "ChatTop" LiveData, scheduled one second after
 * the pin switch changes.
 */
package com.velrilix.xunban.chat.ui;

import com.velrilix.xunban.livedata.LiveDataCache;

class ChatTopPoster implements Runnable {
    ChatTopPoster(ChatSettingActivity activity) {
    }

    @Override
    public void run() {
        LiveDataCache.getInstance().getLiveData("ChatTop", Object.class).postValue(null);
    }
}
