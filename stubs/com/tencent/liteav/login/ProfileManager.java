// Stand-in for the TUICalling module's ProfileManager (com.tencent.liteav.login, never published): users' call
// profiles, read from the IM profiles.
package com.tencent.liteav.login;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.Collections;
import java.util.List;

public class ProfileManager {
    private static final ProfileManager instance = new ProfileManager();

    public interface GetUserInfoCallback {
        void onSuccess(UserModel model);

        void onFailed(int code, String msg);
    }

    public static ProfileManager getInstance() {
        return instance;
    }

    /** The logged-in user (userId null when logged out). */
    public UserModel getUserModel() {
        UserModel model = new UserModel();
        model.userId = V2TIMManager.getInstance().getLoginUser();
        return model;
    }

    /** The user's IM profile; a one-to-one conversation id ("c2c_" + user id) names its peer. */
    public void getUserInfoByUserId(String userId, final GetUserInfoCallback callback) {
        String id = userId != null && userId.startsWith("c2c_") ? userId.substring(4) : userId;
        if (TextUtils.isEmpty(id)) {
            callback.onFailed(-1, "no user id");
            return;
        }
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(id), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> list) {
                if (list == null || list.isEmpty()) {
                    callback.onFailed(-1, "user not found");
                    return;
                }
                V2TIMUserFullInfo info = list.get(0);
                UserModel model = new UserModel();
                model.userId = id;
                model.userName = info.getNickName() == null ? "" : info.getNickName();
                model.userAvatar = info.getFaceUrl() == null ? "" : info.getFaceUrl();
                callback.onSuccess(model);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onFailed(code, desc);
            }
        });
    }
}
