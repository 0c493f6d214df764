/*
 * Requests a ticket and nonce from the backend for a user and turns them into two SHA-1 signatures
 * that are passed to an AppHandler. execute posts the userId. On a non-null response it builds two
 * lists of appkey, version, userId and nonce, then signs one with ticket and the other with
 * NONCEticket through sign. sign adds the ticket, sorts all values, and hashes their
 * concatenation, and byte2hex renders the digest as lowercase hex. Network errors and an empty
 * signature go to handler.sendSignError with code -100.
 */
package com.velrilix.xunban.utils.face;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SignUseCase {
    private static final String TAG = "SignUseCase";
    /**
     * Receives every success and error result, and it is dereferenced without a check, so it must
     * be non-null.
     */
    private AppHandler handler;
    public SignUseCase(AppHandler handler){
        this.handler = handler;
    }
    //java针对转化为sha1的方法如下：
    public static String byte2hex(byte[] bytes) { //二行制转字符串
        // Each byte becomes exactly two hex digits, so the output is twice as long as the input:
        // 0x0A masks to 10, toHexString gives "a", and the padding makes it "0a".
        String hs = "";
        String stmp = "";
        for (int n = 0; n < bytes.length; n++) {
            // Masking with 0XFF turns a negative byte such as -1 into 255, giving "ff" instead of
            // the sign-extended "ffffffff".
            stmp = (Integer.toHexString(bytes[n] & 0XFF));
            if (stmp.length() == 1) {
                hs = hs + "0" + stmp;
            }
            else {
                hs = hs + stmp;
            }
        }
        return hs;
    }
    public static String encryptToSHA(String info) {
        byte[] digesta = null;
        try {
            MessageDigest alga = MessageDigest.getInstance("SHA-1");
            // getBytes() uses the platform default charset, so non-ASCII input is hashed as that
            // charset encodes it.
            alga.update(info.getBytes());
            //进行哈希计算
            digesta = alga.digest();
            //得到返回值
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return byte2hex(digesta); //转为字符串
    }
    private void processBody(String appkey,String valicationId,String nonceStr,String NONCEticket) {
        // The literal text "null" is treated as missing, just like a null or empty signature.
        if (TextUtils.isEmpty(valicationId) || "null".equals(valicationId)) {
            requestError(-100, "sign is null.");
            return;
        }

        // execute passes its mode as the appkey argument, so the handler receives mode first,
        // followed by both signatures and the nonce.
        handler.sendSignSuccess(appkey,valicationId,nonceStr,NONCEticket);
    }
    private void requestError(int code, String message) {
        handler.sendSignError(code,message);
    }
    /*
     * @brief 用来生成最终的签名串的工具函数
     * @param values 需要参加签名的参数，每个元素都是String类型
     * @param NONCEtickets 必须输入的ticket
     * @return String 签名串
     */
    public static String sign(List<String> values, String NONCEtickets) {
        // Fails fast with NullPointerException when the list is null or the ticket is null or
        // empty.
        if (values == null || StringUtils.isEmpty(NONCEtickets)) {
            throw new NullPointerException("values is null or ticket is null");
        }
        // Mutates the caller's list by dropping null entries and appending the ticket, so the list
        // must support add and remove.
        values.removeAll(Collections.singleton(null));
        values.add(NONCEtickets);
        // Natural String sorting makes the signature independent of argument order: ["b","a"] with
        // ticket "c" hashes "abc".
        Collections.sort(values);
        StringBuilder sb = new StringBuilder();
        for (String str : values) {
            sb.append(str);
        }
        return encryptToSHA(sb.toString());
    }
    /**
     * mode is not sent to the server; it only travels through processBody to the handler.
     */
    public void execute(final String mode, final String userId, final String appkey, final String version){
        JSONObject body = new JSONObject();
        body.put("userId",userId);
        RetrofitHelper.getApiService().getSign(IdeaApi.getRequestBody(body.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<SignResponce.SignRes>() {
                    @Override
                    public void onError(String msg) {
                        requestError(-100, "get response is null");
                    }

                    @Override
                    public void onSuccess(String dataStr, SignResponce.SignRes data) {
                        if(data!=null){
                            String nonce = data.nonceStr;
                            String ticket = data.ticket; //该ticket由userId获取
                            String NONCEticket = data.NONCEticket;
                            // Each signature needs its own list, because sign appends its ticket
                            // to the list it gets, and reusing one list would put the first ticket
                            // into the second hash.
                            List<String> values = new ArrayList<>();
                            values.add(appkey);
                            values.add(version);
                            values.add(userId);
                            values.add(nonce);
                            String sign = sign(values, ticket);
                            List<String> values2 = new ArrayList<>();
                            values2.add(appkey);
                            values2.add(version);
                            values2.add(userId);
                            values2.add(nonce);
                            String NONCEsign = sign(values2, NONCEticket);
                            processBody(mode,sign,nonce,NONCEsign);
                        }else {
                            requestError(-100, dataStr);
                        }
                    }
                });


    }
    /**
     * Serializable model of the sign reply; the observer above is typed on the inner SignRes that
     * holds nonceStr, ticket and NONCEticket.
     */
    public static class SignResponce implements Serializable {
        public String code;
        public String message;
        public SignRes res;

        public static class SignRes implements Serializable {
            public String nonceStr;
            public String ticket;
            public String NONCEticket;
        }
    }
}
