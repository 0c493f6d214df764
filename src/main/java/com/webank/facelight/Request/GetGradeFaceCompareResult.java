/*
 * Builds and sends the multipart compare-result upload of a face check. One of five parameter
 * classes is filled with the captured photo file, an optional video file, light and lux readings,
 * the active type and a message id. It is then posted to the given uri with the order number as a
 * Tag_orderNo query string, and queued on the WeHttpClient with the caller's listener. requestExec
 * picks the class from identifyType and isEncry, and requestSrcExec picks it from isByFaceId and
 * isEncry. Every parameter class reads its token, device, version, order, rotation and mode
 * values, plus any identity fields, from Param's static getters when it is constructed. Each
 * toJson writes all its String fields but never its File fields or lightDiffGrey.
 */
package com.webank.facelight.Request;

import com.webank.facelight.tools.MessageIdBuilder;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.mbank.wehttp2.MultipartRequest;
import com.webank.mbank.wehttp2.WeReq;
import com.webank.mbank.wehttp2.WeHttpClient;
import com.webank.normal.net.BaseResponse;
import com.webank.normal.tools.WLogger;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Has no instance state: both entry points are static, and every nested class is a static nested
 * class.
 */
public class GetGradeFaceCompareResult {

    /**
     * Sends the compare-result upload for identifyType "idCard" or "none"; any other value returns
     * without building a request. A null identifyType throws NullPointerException at the first
     * equals. For "idCard" the parameter class depends on isEncry; for "none" isEncry is not read
     * at all. photoImageString and videoString are paths turned into File objects, and this method
     * does not check that the files exist.
     */
    public static void requestExec(WeHttpClient weHttpClient,
                                   final String uri,
                                   final String identifyType,
                                   final boolean isEncry,
                                   final boolean isHasVideo, final String photoImageString,
                                   final String videoString,
                                   final String activeType,
                                   final String lightDiffStr,
                                   final String lightDiffLux,
                                   final String luxJudge,
                                   final WeReq.Listener<GetResultReflectModeResponse> listener) {
        // Declared as the base type so that both idCard branches can share one post below; every
        // later use casts it back to the concrete class created here.
        Param requestParam = null;
        String tempUrl = uri;
        if (identifyType.equals("idCard")) {
            // 若是使用身份证来定制请求参数
            // isEncry carries the caller's desensitization flag: false sends the encrypted
            // identity, true the faceId (as isByFaceId does in requestSrcExec).
            if (!isEncry) {
                // Chosen when isEncry is false. The encrypted identity fields are read from Param
                // at this moment, so changes to Param after construction do not reach this
                // request.
                requestParam = new EncryRequestParam();
                ((EncryRequestParam) requestParam).lightDiffGrey = WbCloudFaceVerifySdk.getInstance().isInGreyList();
                // isHasVideo true leaves videoFile null. False builds a File from videoString, and
                // a null videoString then throws NullPointerException in the File constructor.
                if (isHasVideo) {
                    ((EncryRequestParam) requestParam).videoFile = null;
                    WLogger.e("livili", "null video");
                } else {
                    ((EncryRequestParam) requestParam).videoFile = new File(videoString);
                    WLogger.e("livili", "has video");
                }
                ((EncryRequestParam) requestParam).photoFile = new File(photoImageString);
                ((EncryRequestParam) requestParam).activeType = activeType;
                ((EncryRequestParam) requestParam).lightDiffStr = lightDiffStr;
                ((EncryRequestParam) requestParam).lightDiffLux = lightDiffLux;
                ((EncryRequestParam) requestParam).luxJudge = luxJudge;

                // The message id is derived from the photo, the possibly null video and the SDK's
                // test message. If building it throws, the stack trace is only printed, messageId
                // stays null, and the request is still sent.
                try {
                    ((EncryRequestParam) requestParam).messageId = MessageIdBuilder.build(((EncryRequestParam) requestParam).photoFile, ((EncryRequestParam) requestParam).videoFile, WbCloudFaceVerifySdk.getInstance().getTestMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Appends the order number captured at construction, e.g. orderNo 123 turns uri
                // into uri?Tag_orderNo=123.
                tempUrl += "?Tag_orderNo=" + ((EncryRequestParam) requestParam).orderNo;
            } else {
                // Chosen when isEncry is true: the request identifies the user by the faceId read
                // from Param instead of by encrypted identity fields.
                requestParam = new RequestParam();
                ((RequestParam) requestParam).lightDiffGrey = WbCloudFaceVerifySdk.getInstance().isInGreyList();
                if (isHasVideo) {
                    ((RequestParam) requestParam).videoFile = null;
                    WLogger.e("livili", "null video");
                } else {
                    ((RequestParam) requestParam).videoFile = new File(videoString);
                    WLogger.e("livili", "has video");
                }
                ((RequestParam) requestParam).photoFile = new File(photoImageString);
                ((RequestParam) requestParam).activeType = activeType;
                ((RequestParam) requestParam).lightDiffStr = lightDiffStr;
                ((RequestParam) requestParam).lightDiffLux = lightDiffLux;
                ((RequestParam) requestParam).luxJudge = luxJudge;
                try {
                    ((RequestParam) requestParam).messageId = MessageIdBuilder.build(((RequestParam) requestParam).photoFile, ((RequestParam) requestParam).videoFile, WbCloudFaceVerifySdk.getInstance().getTestMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tempUrl += "?Tag_orderNo=" + ((RequestParam) requestParam).orderNo;
            }
            // Both idCard branches meet here, and the post is created only after tempUrl already
            // carries the order number.
            MultipartRequest multipartRequest = weHttpClient.post(tempUrl);

            // This test must stay identical to the branch above, because the cast has to match the
            // class actually created there or it throws ClassCastException.
            if (!isEncry) {
                multipartRequest.addFieldsFrom((EncryRequestParam) requestParam);
            } else {
                multipartRequest.addFieldsFrom((RequestParam) requestParam);
            }
            // The caller learns the outcome only through listener, which is typed to receive a
            // GetResultReflectModeResponse.
            multipartRequest.enqueue(listener);
        } else if (identifyType.equals("none")) {

            // The none path sends no identity at all: NoneRequestParam has neither a faceId nor
            // the encrypted name and id fields.
            requestParam = new NoneRequestParam();
            ((NoneRequestParam) requestParam).lightDiffGrey = WbCloudFaceVerifySdk.getInstance().isInGreyList();
            if (isHasVideo) {
                ((NoneRequestParam) requestParam).videoFile = null;
                WLogger.e("livili", "null video");
            } else {
                ((NoneRequestParam) requestParam).videoFile = new File(videoString);
                WLogger.e("livili", "has video");
            }
            ((NoneRequestParam) requestParam).photoFile = new File(photoImageString);
            ((NoneRequestParam) requestParam).activeType = activeType;
            ((NoneRequestParam) requestParam).lightDiffStr = lightDiffStr;
            ((NoneRequestParam) requestParam).lightDiffLux = lightDiffLux;
            ((NoneRequestParam) requestParam).luxJudge = luxJudge;
            try {
                ((NoneRequestParam) requestParam).messageId = MessageIdBuilder.build(((NoneRequestParam) requestParam).photoFile, ((NoneRequestParam) requestParam).videoFile, WbCloudFaceVerifySdk.getInstance().getTestMsg());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same query-string rule as the idCard path: uri followed by ?Tag_orderNo= and the
            // order number.
            tempUrl += "?Tag_orderNo=" + ((NoneRequestParam) requestParam).orderNo;
            MultipartRequest multipartRequest = weHttpClient.post(tempUrl);
            multipartRequest.addFieldsFrom((NoneRequestParam) requestParam);
            multipartRequest.enqueue(listener);

        } else {
            // Unsupported identity types end here silently: nothing is posted and listener is
            // never invoked, so a caller waiting on it gets no callback.
            return;
        }
    }

    /**
     * Variant that can also send a source photo to compare against. isByFaceId takes precedence:
     * when it is true, sourcePhotoType, sourcePhotoStr and isEncry are ignored and a faceId
     * request is sent. isEncry has the opposite sense to requestExec here: true selects the
     * encrypted-identity class, and false selects the plain source-photo class.
     */
    public static void requestSrcExec(WeHttpClient weHttpClient,
                                      final String uri,
                                      final boolean isByFaceId,
                                      final String sourcePhotoType,
                                      final String sourcePhotoStr, final boolean isHasVideo,
                                      final boolean isEncry,
                                      final String photoImageString,
                                      final String videoString,
                                      final String activeType,
                                      final String lightDiffStr,
                                      final String lightDiffLux,
                                      final String luxJudge,
                                      final WeReq.Listener<GetResultReflectModeResponse> listener) {
        if (isByFaceId) {
            // Same class as requestExec's faceId branch, so both methods send the same fields for
            // a faceId compare.
            RequestParam requestSrcParam = new RequestParam();
            requestSrcParam.lightDiffGrey = WbCloudFaceVerifySdk.getInstance().isInGreyList();
            if (isHasVideo) {
                requestSrcParam.videoFile = null;
                WLogger.e("livili", "null video");
            } else {
                requestSrcParam.videoFile = new File(videoString);
                WLogger.e("livili", "has video");
            }
            requestSrcParam.photoFile = new File(photoImageString);
            requestSrcParam.activeType = activeType;
            requestSrcParam.lightDiffStr = lightDiffStr;
            requestSrcParam.lightDiffLux = lightDiffLux;
            requestSrcParam.luxJudge = luxJudge;

            // A failure here leaves messageId null and is only printed; the request still goes
            // out.
            try {
                requestSrcParam.messageId = MessageIdBuilder.build(requestSrcParam.photoFile, requestSrcParam.videoFile, WbCloudFaceVerifySdk.getInstance().getTestMsg());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike requestExec, the URL is built in one step from uri; e.g. orderNo 123 gives
            // uri?Tag_orderNo=123.
            String tempUrl = uri + "?Tag_orderNo=" + requestSrcParam.orderNo;
            MultipartRequest multipartRequest = weHttpClient.post(tempUrl);
            multipartRequest.addFieldsFrom(requestSrcParam);
            multipartRequest.enqueue(listener);

        } else {
            // Chooses between sending the source photo together with the encrypted identity, or
            // sending the source photo alone.
            if (isEncry) {
                // Carries sourcePhotoType and sourcePhotoStr together with encryptedName, idType,
                // encryptedIdNo and encryptedAESKey, all taken from Param at construction.
                EncrySrcRequestParam requestSrcParam = new EncrySrcRequestParam();
                requestSrcParam.lightDiffGrey = WbCloudFaceVerifySdk.getInstance().isInGreyList();
                // The source photo is passed in as strings. The captured photo, by contrast, is
                // sent as a File built from a path.
                requestSrcParam.sourcePhotoType = sourcePhotoType;
                requestSrcParam.sourcePhotoStr = sourcePhotoStr;
                if (isHasVideo) {
                    requestSrcParam.videoFile = null;
                    WLogger.e("livili", "null video");
                } else {
                    requestSrcParam.videoFile = new File(videoString);
                    WLogger.e("livili", "has video");
                }
                requestSrcParam.photoFile = new File(photoImageString);
                requestSrcParam.activeType = activeType;
                requestSrcParam.lightDiffStr = lightDiffStr;
                requestSrcParam.lightDiffLux = lightDiffLux;
                requestSrcParam.luxJudge = luxJudge;

                try {
                    requestSrcParam.messageId = MessageIdBuilder.build(requestSrcParam.photoFile, requestSrcParam.videoFile, WbCloudFaceVerifySdk.getInstance().getTestMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String tempUrl = uri + "?Tag_orderNo=" + requestSrcParam.orderNo;
                MultipartRequest multipartRequest = weHttpClient.post(tempUrl);
                multipartRequest.addFieldsFrom(requestSrcParam);
                multipartRequest.enqueue(listener);
            } else {
                // Used when isEncry is false. Only the source photo describes what to compare
                // with; this class has no faceId or encrypted identity fields.
                SrcRequestParam requestSrcParam = new SrcRequestParam();
                requestSrcParam.lightDiffGrey = WbCloudFaceVerifySdk.getInstance().isInGreyList();
                requestSrcParam.sourcePhotoType = sourcePhotoType;
                requestSrcParam.sourcePhotoStr = sourcePhotoStr;
                if (isHasVideo) {
                    requestSrcParam.videoFile = null;
                    WLogger.e("livili", "null video");
                } else {
                    requestSrcParam.videoFile = new File(videoString);
                    WLogger.e("livili", "has video");
                }
                requestSrcParam.photoFile = new File(photoImageString);
                requestSrcParam.activeType = activeType;
                requestSrcParam.lightDiffStr = lightDiffStr;
                requestSrcParam.lightDiffLux = lightDiffLux;
                requestSrcParam.luxJudge = luxJudge;

                try {
                    requestSrcParam.messageId = MessageIdBuilder.build(requestSrcParam.photoFile, requestSrcParam.videoFile, WbCloudFaceVerifySdk.getInstance().getTestMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String tempUrl = uri + "?Tag_orderNo=" + requestSrcParam.orderNo;
                MultipartRequest multipartRequest = weHttpClient.post(tempUrl);
                // The whole parameter object is handed over, including photoFile and videoFile,
                // which toJson does not write.
                multipartRequest.addFieldsFrom(requestSrcParam);
                multipartRequest.enqueue(listener);

            }
        }
    }

    /**
     * Typed response delivered to the listener of both entry points; its payload is a Result.
     */
    public static class GetResultReflectModeResponse extends BaseResponse<Result> {
    }


    /**
     * Response payload. All four values are kept as strings, so a caller that compares liveRate or
     * similarity numerically must parse them first.
     */
    public static class Result implements Serializable {
        public String liveRate;
        public String sign;
        public String similarity;
        public String retry;
    }

    /**
     * Parameters for identifyType "none": token, device and mode data plus the capture readings,
     * with no identity field.
     */
    public static class NoneRequestParam extends Param {
        /**
         * Set from the SDK grey-list check in every request path, but not written by toJson.
         */
        public boolean lightDiffGrey;
        /**
         * Field initializers like this one call Param's static getters once, when the object is
         * constructed, in declaration order.
         */
        public String csrfToken = Param.getCsrfToken();
        public String deviceInfo = Param.getDeviceInfo();
        public String version = Param.getVersion();
        /**
         * Read once and used twice: in the Tag_orderNo query string and as the orderNo JSON key,
         * so both values always match for one request.
         */
        public String orderNo = Param.getOrderNo();
        public String rotate = Param.getRolateInfo();
        /**
         * Null when no video is attached; like photoFile, it is left out of toJson.
         */
        public File videoFile;

        /**
         * Comes from Param's grade compare type, which all five parameter classes share.
         */
        public String modeType = Param.getGradeCompareType();

        public File photoFile;
        public String lightDiffStr;

        public String lightDiffLux;
        public String luxJudge;
        public String messageId;
        /**
         * Fixed at "1" in every parameter class.
         */
        public String transSwitch = "1";
        public String activeType;

        /**
         * Puts the String fields into a HashMap and serializes it. The key order in the output
         * therefore follows HashMap iteration, not the order of the put calls.
         */
        @Override
        public String toJson() {
            Map<String, Object> params = new HashMap<>();
            params.put("csrfToken", csrfToken);
            params.put("deviceInfo", deviceInfo);
            params.put("version", version);
            params.put("orderNo", orderNo);
            params.put("lightDiffStr", lightDiffStr);
            params.put("lightDiffLux", lightDiffLux);
            params.put("luxJudge", luxJudge);
            params.put("rotate", rotate);
            params.put("messageId", messageId);
            params.put("transSwitch", transSwitch);
            params.put("modeType", modeType);
            params.put("activeType", activeType);
            // return json string
            return new JSONObject(params).toString();
        }
    }

    /**
     * Parameters for requestSrcExec with isByFaceId false and isEncry true: the source photo plus
     * the encrypted identity read from Param.
     */
    public static class EncrySrcRequestParam extends Param {
        public boolean lightDiffGrey;


        public String sourcePhotoType;

        public String sourcePhotoStr;
        public String csrfToken = Param.getCsrfToken();
        public String deviceInfo = Param.getDeviceInfo();
        public String version = Param.getVersion();
        public String orderNo = Param.getOrderNo();
        public File videoFile;
        public File photoFile;
        public String modeType = Param.getGradeCompareType();
        public String lightDiffStr;
        public String lightDiffLux;
        public String activeType;
        public String messageId;

        public String luxJudge;
        public String transSwitch = "1";
        public String rotate = Param.getRolateInfo();

        /**
         * Encrypted identity values, together with encryptedAESKey below, all copied from Param
         * when this object is created.
         */
        public String encryptedName = Param.getName();
        public String idType = Param.getIdType();
        public String encryptedIdNo = Param.getIdNo();

        public String encryptedAESKey = Param.getEncryptedAESKey();

        /**
         * Same serialization as the other classes, with the identity keys and the source-photo
         * keys added.
         */
        @Override
        public String toJson() {
            Map<String, Object> params = new HashMap<>();
            params.put("csrfToken", csrfToken);
            params.put("deviceInfo", deviceInfo);
            params.put("version", version);
            params.put("orderNo", orderNo);
            params.put("encryptedName", encryptedName);
            params.put("idType", idType);
            params.put("encryptedIdNo", encryptedIdNo);
            params.put("encryptedAESKey", encryptedAESKey);
            params.put("rotate", rotate);
            params.put("messageId", messageId);
            params.put("sourcePhotoType", sourcePhotoType);
            params.put("sourcePhotoStr", sourcePhotoStr);
            params.put("lightDiffStr", lightDiffStr);
            params.put("lightDiffLux", lightDiffLux);
            params.put("luxJudge", luxJudge);
            params.put("modeType", modeType);
            params.put("activeType", activeType);
            // modeType and activeType are put a second time with the same values. A map key holds
            // one value, so the JSON still has one entry for each.
            params.put("modeType", modeType);
            params.put("activeType", activeType);
            params.put("transSwitch", transSwitch);
            // return json string
            return new JSONObject(params).toString();

        }
    }

    /**
     * Parameters for requestSrcExec with isByFaceId false and isEncry false: the source photo
     * without any identity fields.
     */
    public static class SrcRequestParam extends Param {
        public boolean lightDiffGrey;


        public String sourcePhotoType;

        public String sourcePhotoStr;
        public String csrfToken = Param.getCsrfToken();
        public String deviceInfo = Param.getDeviceInfo();
        public String version = Param.getVersion();
        public String orderNo = Param.getOrderNo();
        public File videoFile;
        public File photoFile;
        public String modeType = Param.getGradeCompareType();
        public String lightDiffStr;
        public String lightDiffLux;
        public String activeType;
        public String messageId;

        public String luxJudge;
        public String transSwitch = "1";
        public String rotate = Param.getRolateInfo();

        /**
         * Writes the source photo type and string alongside the shared capture and device fields.
         */
        @Override
        public String toJson() {

            Map<String, Object> params = new HashMap<>();
            params.put("csrfToken", csrfToken);
            params.put("deviceInfo", deviceInfo);
            params.put("version", version);
            params.put("orderNo", orderNo);
            params.put("sourcePhotoType", sourcePhotoType);
            params.put("sourcePhotoStr", sourcePhotoStr);
            params.put("lightDiffStr", lightDiffStr);
            params.put("lightDiffLux", lightDiffLux);
            params.put("luxJudge", luxJudge);
            params.put("transSwitch", transSwitch);
            params.put("rotate", rotate);
            params.put("messageId", messageId);
            params.put("modeType", modeType);
            params.put("activeType", activeType);
            // return json string
            return new JSONObject(params).toString();
        }


    }

    /**
     * Parameters for requestExec with identifyType "idCard" and isEncry false: encrypted identity
     * fields in place of a faceId.
     */
    public static class EncryRequestParam extends Param {
        public boolean lightDiffGrey;

        public File photoFile;
        public File videoFile;
        public String csrfToken = Param.getCsrfToken();
        public String version = Param.getVersion();
        public String deviceInfo = Param.getDeviceInfo();
        public String orderNo = Param.getOrderNo();
        public String encryptedName = Param.getName();
        public String idType = Param.getIdType();
        public String encryptedIdNo = Param.getIdNo();
        public String encryptedAESKey = Param.getEncryptedAESKey();
        public String lightDiffStr;
        public String lightDiffLux;
        public String modeType = Param.getGradeCompareType();
        public String activeType;
        public String messageId;

        public String luxJudge;
        public String transSwitch = "1";
        public String rotate = Param.getRolateInfo();

        /**
         * Writes the encrypted identity keys alongside the shared ones, with no source photo keys.
         */
        @Override
        public String toJson() {

            Map<String, Object> params = new HashMap<>();
            params.put("csrfToken", csrfToken);
            params.put("deviceInfo", deviceInfo);
            params.put("version", version);
            params.put("orderNo", orderNo);
            params.put("modeType", modeType);
            params.put("encryptedName", encryptedName);
            params.put("idType", idType);
            params.put("encryptedIdNo", encryptedIdNo);
            params.put("encryptedAESKey", encryptedAESKey);
            params.put("lightDiffStr", lightDiffStr);
            params.put("lightDiffLux", lightDiffLux);
            params.put("luxJudge", luxJudge);
            params.put("transSwitch", transSwitch);
            params.put("rotate", rotate);
            params.put("messageId", messageId);
            params.put("activeType", activeType);
            // return json string
            return new JSONObject(params).toString();
        }
    }

    /**
     * Parameters used whenever a faceId request is sent: by requestExec with identifyType "idCard"
     * and isEncry true, and by requestSrcExec with isByFaceId true.
     */
    public static class RequestParam extends Param {
        public boolean lightDiffGrey;


        public File photoFile;
        public File videoFile;
        public String csrfToken = Param.getCsrfToken();
        public String version = Param.getVersion();
        public String deviceInfo = Param.getDeviceInfo();
        public String orderNo = Param.getOrderNo();
        /**
         * The only identifying value this class carries, read from Param at construction.
         */
        public String faceId = Param.getFaceId();
        public String lightDiffStr;
        public String lightDiffLux;
        public String modeType = Param.getGradeCompareType();
        public String activeType;
        public String messageId;

        public String luxJudge;
        public String transSwitch = "1";
        public String rotate = Param.getRolateInfo();

        /**
         * Writes the same shared keys as the other classes, plus faceId.
         */
        @Override
        public String toJson() {

            Map<String, Object> params = new HashMap<>();
            params.put("csrfToken", csrfToken);
            params.put("version", version);
            params.put("deviceInfo", deviceInfo);
            params.put("orderNo", orderNo);
            params.put("faceId", faceId);
            params.put("modeType", modeType);
            params.put("transSwitch", transSwitch);
            params.put("rotate", rotate);
            params.put("messageId", messageId);
            params.put("lightDiffStr", lightDiffStr);
            params.put("lightDiffLux", lightDiffLux);
            params.put("luxJudge", luxJudge);
            params.put("activeType", activeType);

            // return json string
            return new JSONObject(params).toString();
        }
    }
}
