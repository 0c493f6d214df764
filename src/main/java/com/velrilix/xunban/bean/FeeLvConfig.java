/*
 * Pairs a user's chat data with a list of video and voice fee configurations. Both are plain
 * references that the setters store and the getters return as given, and each stays null until its
 * setter is called.
 */
package com.velrilix.xunban.bean;

import java.util.List;

public class FeeLvConfig {

    private UserChatData userChatData;
    private List<VideoFeeConfig> videoVoiceFeeConfigList;

    public UserChatData getUserChatData() {
        return userChatData;
    }

    public List<VideoFeeConfig> getVideoVoiceFeeConfigList() {
        return videoVoiceFeeConfigList;
    }

    public void setUserChatData(UserChatData userChatData) {
        this.userChatData = userChatData;
    }

    public void setVideoVoiceFeeConfigList(List<VideoFeeConfig> videoVoiceFeeConfigList) {
        this.videoVoiceFeeConfigList = videoVoiceFeeConfigList;
    }

}
