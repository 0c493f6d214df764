/*
 * Each public method ends in one onIntercept call: a server verdict with the content, or a null
 * verdict with an error text. Text goes straight to the API. For a file, reviewFile either reviews
 * the path as given or uploads the file first. inspectFile then posts a JSON body, and the shared
 * observer turns the response into the callback.
 */
package com.velrilix.xunban.review;

import com.alibaba.fastjson.JSONObject;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.Review;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Server-side review of what users publish. Texts go to message/inspectContent with the review
 * type (and the chat partner, if any); images and voices go to message/inspectContentV2 by their
 * server path, after uploading a local file first. The callback gets the reviewed content: the
 * text, or the path of the file (the server's one when asked for).
 */
public class ContentReviewer {

    /**
     * Builds the request from the text, the partner id and the review type; on success the
     * callback gets the original text, not anything from the reply.
     */
    public static void reviewTextWithOpposite(String text, String oppositeId, int type, ReviewCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", text);
        map.put("oppositeId", oppositeId);
        map.put("type", type);
        RetrofitHelper.getApiService().onContentReview(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(observer(text, callback));
    }

    /**
     * Reviews an image. A file on this device is uploaded first (the server reviews by its path);
     * a path already on the server is reviewed as it is. With serverPath set the callback gets the
     * server path, otherwise the path given.
     */
    public static void reviewImage(boolean serverPath, String path, int type, ReviewCallback callback) {
        reviewFile(serverPath, "photo", path, type, callback);
    }

    /** Reviews a voice, as reviewImage does. */
    public static void reviewVoice(boolean serverPath, String path, int type, ReviewCallback callback) {
        reviewFile(serverPath, "voice", path, type, callback);
    }

    private static void reviewFile(boolean serverPath, String folder, String path, int type, ReviewCallback callback) {
        // Anything that is not an existing local file, such as a server path, is reviewed as it is
        // and reported back unchanged.
        if (!new File(path).isFile()) {
            inspectFile(path, path, type, callback);
            return;
        }
        upload(folder, path, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The cast holds because this listener is attached to an upload task; only the
                // part of the access URL after its last slash is kept below.
                String url = ((COSXMLUploadTask.COSXMLUploadTaskResult) result).accessUrl;
                // The server keeps paths relative to the media host, e.g. "/photo/12_1700_a.jpg".
                String uploaded = "/" + folder + url.substring(url.lastIndexOf('/'));
                // The server always reviews the uploaded path; serverPath only decides which path
                // the callback reports.
                inspectFile(uploaded, serverPath ? uploaded : path, type, callback);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // No review is made when the upload fails; the callback gets a null verdict and
                // the upload-failed text.
                callback.onIntercept(null, "上传失败");
            }
        });
    }

    private static void inspectFile(String path, String content, int type, ReviewCallback callback) {
        JSONObject body = new JSONObject();
        // The path goes under the same "content" key the text review uses, inside a JSON request
        // body.
        body.put("content", path);
        body.put("type", type);
        RetrofitHelper.getApiService().onImageReview(IdeaApi.getRequestBody(body.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(observer(content, callback));
    }

    private static ResponseObserver<Review> observer(String content, ReviewCallback callback) {
        return new ResponseObserver<Review>() {
            @Override
            public void onSuccess(String msg, Review review) {
                // content is what the caller should keep: the text, the local path or the server
                // path, chosen before the request was sent.
                callback.onIntercept(review, content);
            }

            @Override
            public void onError(String msg) {
                // A null verdict with the error message in place of content, as ReviewCallback
                // expects.
                callback.onIntercept(null, msg);
            }
        };
    }

    /** Uploads to the app's COS bucket, as the recorders do (same placeholder credentials). */
    private static void upload(String folder, String localPath, CosXmlResultListener listener) {
        // A new service and transfer manager are built for every upload, with the region fixed and
        // HTTPS on.
        CosXmlServiceConfig config = new CosXmlServiceConfig.Builder()
                .setRegion("ap-beijing")
                .isHttps(true)
                .builder();
        ShortTimeCredentialProvider credentials = new ShortTimeCredentialProvider("YOUR_SECRET_ID", "YOUR_SECRET_KEY", 300L);
        CosXmlService service = new CosXmlService(LBApplication.getInstance(), config, credentials);
        TransferManager transferManager = new TransferManager(service, new TransferConfig.Builder().build());
        // The object key joins the folder, the user id, the current milliseconds and the file
        // name, so a repeat upload of the same file gets a new key unless it falls in the same
        // millisecond.
        String cosPath = folder + "/" + UserManager.get().getId() + "_" + System.currentTimeMillis() + "_" + new File(localPath).getName();
        COSXMLUploadTask task = transferManager.upload("YOUR_BUCKET", cosPath, localPath, null);
        // Results reach only the caller's listener; the task object itself is not kept.
        task.setCosXmlResultListener(listener);
    }
}
