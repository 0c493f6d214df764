// Stand-in for the Tencent COS SDK (not served): starts uploads of local files to a bucket.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    final CosXmlService service;

    /**
     * The config is ignored here, where the COS SDK applies its upload slicing.
     */
    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /** Starts uploading srcPath as bucket/cosPath at once; uploadId (resume) is not used. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return new COSXMLUploadTask(bucket, cosPath, srcPath);
    }
}
