// Stand-in for FaceUnity core SDK com.faceunity.core.utils.FileUtils.
package com.faceunity.core.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileUtils {

    /**
     * Bytes of the file at an absolute path, else of the asset with that name; null when neither exists.
     */
    public static byte[] readBytes(Context context, String path) {
        try (InputStream in = path.startsWith("/") ? new FileInputStream(new File(path))
                : context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
