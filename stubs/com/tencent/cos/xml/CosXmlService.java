// Stand-in for the Tencent COS SDK (not served): the service the transfer manager uploads through.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

public class CosXmlService {
    final CosXmlServiceConfig config;
    final ShortTimeCredentialProvider credentials;

    public CosXmlService(Context context, CosXmlServiceConfig config, ShortTimeCredentialProvider credentials) {
        this.config = config;
        this.credentials = credentials;
    }
}
