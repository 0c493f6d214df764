// Stand-in for the TUICalling module's UserModel (com.tencent.liteav.login, never published): a call peer.
package com.tencent.liteav.login;

import java.io.Serializable;

public class UserModel implements Serializable {
    public String userId;
    public String userName;
    public String userAvatar;
    public String userSig;
}
