package com.webank.mbank.wehttp2;

import com.webank.mbank.okhttp3.o000OOo;
import com.webank.mbank.okhttp3.o00Oo0;
import com.webank.mbank.okhttp3.oo000o;
import com.webank.mbank.okhttp3.oo0o0Oo;

import java.io.IOException;

/**
 * Only at HEADERS or BODY level, this logs each header named exactly "Cookie" (case-sensitive).
 * When showTag is on and a tag exists, the line is prefixed with the tag.
 */
public class CookieLogInterceptor implements oo000o {
    private WeLog log;

    public CookieLogInterceptor(WeLog log) {
        this.log = log;
    }

    @Override
    public o000OOo OooO00o(oo000o.OooO00o chain) throws IOException {
        if (log.level == WeLog.Level.HEADERS || log.level == WeLog.Level.BODY) {
            oo0o0Oo request = chain.OooO00o();
            o00Oo0 headers = request.OooO0Oo();
            for (int i = 0; i < headers.OooO0oo(); i++) {
                String name = headers.OooO0o0(i);
                if ("Cookie".equals(name)) {
                    RequestTag tag = request.OooO0oo(RequestTag.class);
                    log.logger.log((log.showTag && tag != null ? tag.getValue() : "") + name + ":" +
                        headers.OooO(i));
                }
            }
        }
        // The request goes on as taken from the chain, whatever the log level.
        return chain.OooO0Oo(chain.OooO00o());
    }
}
