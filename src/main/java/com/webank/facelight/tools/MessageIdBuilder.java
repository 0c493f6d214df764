/*
 * Derives a message id by feeding the photo bytes, then the video bytes, then the UTF-8 test
 * message into one MD5 digest and returning it as lowercase hex; the String overload only wraps
 * the paths in File objects.
 */
package com.webank.facelight.tools;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message id of an upload: MD5 (hex) over the photo, the video and the test message.
 */
public class MessageIdBuilder {

    public static String build(String photoPath, String videoPath, String testMsg) throws IOException {
        return build(photoPath == null ? null : new File(photoPath), videoPath == null ? null : new File(videoPath), testMsg);
    }

    public static String build(File photo, File video, String testMsg) throws IOException {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // A null or missing file is skipped rather than failing, so the id then covers only
            // the remaining inputs.
            if (photo != null && photo.exists()) {
                md5.update(FileCrypto.readFile(photo.getPath()));
            }
            if (video != null && video.exists()) {
                md5.update(FileCrypto.readFile(video.getPath()));
            }
            if (testMsg != null) {
                md5.update(testMsg.getBytes("utf8"));
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md5.digest()) {
                // Each byte becomes two hex digits, so the 16-byte digest yields 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Rethrown as IOException so callers handle a single checked exception type.
            throw new IOException(e);
        }
    }
}
