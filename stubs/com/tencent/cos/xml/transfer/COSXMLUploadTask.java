// Stand-in for the Tencent COS SDK (not served): one upload, run on its own thread. The storage is
// the backend stand-in server ("cos/BUCKET/KEY" under the app's Backend setting); without that
// setting the upload fails with a client exception.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.velrilix.xunban.net.Backend;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;

public class COSXMLUploadTask {

    /** The uploaded object's URL. */
    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String accessUrl;
    }

    private final CosXmlRequest request;
    private CosXmlResultListener listener;
    private COSXMLUploadTaskResult result;
    private CosXmlClientException clientError;
    private CosXmlServiceException serviceError;
    private boolean done;

    COSXMLUploadTask(String bucket, String cosPath, String srcPath) {
        request = new CosXmlRequest(bucket, cosPath);
        Thread t = new Thread(() -> run(srcPath), "cos-upload");
        t.setDaemon(true);
        t.start();
    }

    /** The listener is told when the upload ends, or at once if it has ended already. */
    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            this.listener = listener;
            if (!done) return;
        }
        deliver();
    }

    private void run(String srcPath) {
        try {
            String base = Backend.url("cos/", null);
            if (base == null) throw new IllegalStateException("no storage server set (" + Backend.URL + ")");
            // The whole file is read into memory and sent in one PUT, whatever its size, where the
            // COS SDK splits large files into a multipart upload.
            byte[] data = Files.readAllBytes(Paths.get(srcPath));
            StringBuilder url = new StringBuilder(base).append(encode(request.bucket));
            for (String part : request.cosPath.split("/")) {
                url.append('/').append(encode(part));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(data);
            }
            int status = c.getResponseCode();
            if (status / 100 == 2) {
                COSXMLUploadTaskResult r = new COSXMLUploadTaskResult();
                r.accessUrl = url.toString();
                result = r;
            } else {
                serviceError = new CosXmlServiceException("HTTP " + status + " for " + request.cosPath);
            }
        } catch (Exception e) {
            clientError = new CosXmlClientException("upload of " + srcPath + " failed", e);
        }
        synchronized (this) {
            done = true;
            if (listener == null) return;
        }
        deliver();
    }

    private void deliver() {
        if (result != null) listener.onSuccess(request, result);
        else listener.onFail(request, clientError, serviceError);
    }

    private static String encode(String s) throws java.io.UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
    }
}
