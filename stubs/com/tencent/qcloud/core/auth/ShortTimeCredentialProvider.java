// Stand-in for Tencent qcloud-core (COS SDK, not served): fixed secret id/key valid for a duration
// (seconds). The stand-in storage (the backend stand-in server) does not check them.
package com.tencent.qcloud.core.auth;

public class ShortTimeCredentialProvider {
    final String secretId;
    final String secretKey;
    final long duration;

    public ShortTimeCredentialProvider(String secretId, String secretKey, long duration) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.duration = duration;
    }
}
