/*
 * Keeps the folders where chat media is stored and converts between file paths and media-store
 * content uris. initPath creates the folder tree named in TUIKitConstants, and saveBitmap writes
 * into a sub-folder of its MEDIA_DIR. getImageContentUri goes from a path to a content uri, and
 * getPathFromUri goes back; both work through a content resolver. Failures are logged through
 * TUIKitLog and come back as "", null or a file uri, never as exceptions.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;

/** Files of chat media. */
public class FileUtil {

    /** Creates the folders of TUIKitConstants. */
    public static void initPath() {
        for (String dir : new String[]{TUIKitConstants.RECORD_DIR, TUIKitConstants.RECORD_DOWNLOAD_DIR,
                TUIKitConstants.VIDEO_DOWNLOAD_DIR, TUIKitConstants.IMAGE_BASE_DIR,
                TUIKitConstants.IMAGE_DOWNLOAD_DIR, TUIKitConstants.MEDIA_DIR}) {
            // The mkdirs result is ignored: an existing folder and a failed creation both let the
            // loop go on to the next folder.
            new File(dir).mkdirs();
        }
    }

    /** Saves the bitmap as a JPEG in the media folder's sub-folder dir; returns its path, or "" on failure. */
    public static String saveBitmap(String dir, Bitmap bitmap) {
        // dir is appended to MEDIA_DIR as given; since MEDIA_DIR ends in "/", dir "chat" gives
        // ".../media/chat".
        File folder = new File(TUIKitConstants.MEDIA_DIR + dir);
        folder.mkdirs();
        // Files are named picture_<current millis>.jpg inside that folder.
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bitmap is always encoded as JPEG at quality 100, whatever format it came from.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            TUIKitLog.e("FileUtil", "saveBitmap failed: " + e);
            return "";
        }
    }

    /** The media store's content uri of an image (or video) file, added to its collection when missing. */
    public static Uri getImageContentUri(Context context, String path) {
        // The MIME type is guessed from the file name's extension only. "a.mp4" picks the video
        // collection; every other name, including an unknown extension, picks the images
        // collection.
        String mime = URLConnection.guessContentTypeFromName(path);
        Uri collection = mime != null && mime.startsWith("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Looks for an existing row whose DATA column equals the exact path string.
        try (Cursor cursor = context.getContentResolver().query(collection,
                new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                return Uri.withAppendedPath(collection, String.valueOf(id));
            }
        }
        // Only a file that exists on disk is inserted, so a missing file returns null and never
        // creates a media row.
        if (!new File(path).exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        Uri uri = context.getContentResolver().insert(collection, values);
        // If the insert yields no uri, a plain file uri is returned instead. Null therefore only
        // ever means the file did not exist.
        return uri != null ? uri : Uri.fromFile(new File(path));
    }

    /** The file path behind a file or media content uri, or null. */
    public static String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A uri with no scheme is treated as a bare file path.
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        try (Cursor cursor = TUIKit.getAppContext().getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            TUIKitLog.e("FileUtil", "getPathFromUri failed: " + e);
        }
        return null;
    }
}
