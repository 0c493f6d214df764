// Stand-in for Qiyu (not served): the user shown to agents.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
