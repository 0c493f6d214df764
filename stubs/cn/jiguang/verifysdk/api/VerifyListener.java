// Stand-in for JVerification's VerifyListener (cn.jiguang.verifysdk, not served).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    /** code 6000 with the login token on success; operator is the carrier name. */
    void onResult(int code, String content, String operator);
}
