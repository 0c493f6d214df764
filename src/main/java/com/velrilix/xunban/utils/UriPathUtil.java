/*
 * Turns a content or file Uri into a filesystem path string, or null when it cannot. Uris with no
 * scheme or the file scheme return their path, and content Uris before KitKat read the _data
 * column. From KitKat, document Uris are split by provider authority, and other content Uris are
 * checked for special authorities before falling back to the _data query. Several branches build
 * paths under the app's getExternalFilesDir(null) rather than querying the provider.
 */
package com.velrilix.xunban.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.velrilix.xunban.app.LBApplication;

import java.io.File;

public class UriPathUtil {

    /**
     * str and strArr are the selection and its arguments. Reads _data from the first row only and
     * returns null when the cursor is null or empty; the finally block closes the cursor even if
     * the column lookup throws.
     */
    private static String queryDataColumn(Context context, Uri uri, String str, String[] strArr) {
        String column = MediaStore.Images.Media.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, str, strArr, null);

            if (cursor != null && cursor.moveToFirst()) {
                int i = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(i);
            }
        } finally {
            if (cursor != null) {
                cursor.close();

            }
        }

        return null;
    }

    public static String getRealPath(Context context, Uri fileUri) {
        String realPath = null;
        String scheme = fileUri.getScheme();
        // A Uri with no scheme is treated as a plain path.
        if (scheme == null) {
            return fileUri.getPath();
        }
        if ("file".equals(scheme)) {
            return fileUri.getPath();
        }
        // 4.4以下
        if ("content".equals(scheme) && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(fileUri, proj,
                    null, null, null);
            // A null cursor or a cursor with no rows leaves realPath null.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (columnIndex > -1) {
                        realPath = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
            return realPath;
        }
        // 4.4及以上
        if ("content".equals(scheme) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (DocumentsContract.isDocumentUri(context, fileUri)) {
                if (isExternalStorageDocument(fileUri)) {// ExternalStorageProvider
                    final String docId = DocumentsContract.getDocumentId(fileUri);
                    // docId has the form volume:relative path; for example, primary:DCIM/a.jpg
                    // becomes <external files dir>/DCIM/a.jpg. Any other volume leaves null, and a
                    // docId without a colon throws on split[1].
                    final String[] split = docId.split(":");
                    final String type0 = split[0];

                    if ("primary".equalsIgnoreCase(type0)) {
                        realPath = context.getExternalFilesDir(null).getAbsolutePath() + "/" + split[1];
                    }
                }
                // DownloadsProvider
                else if (isDownloadsDocument(fileUri)) {
                    final String id = DocumentsContract.getDocumentId(fileUri);
                    try {
                        // The document id must parse as a long; it is appended to the
                        // public_downloads Uri, and that row's _data is read.
                        final Uri contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                        realPath =   queryDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        // A non-numeric id cannot be resolved here, so realPath stays null.
                    }
                }
                // MediaProvider
                else if (isMediaDocument(fileUri)) {
                    final String docId = DocumentsContract.getDocumentId(fileUri);
                    // Example: image:42 selects the images table with _id=? bound to 42. Video and
                    // audio map the same way, and any other type leaves contentUri null, so
                    // nothing is queried.
                    final String[] split = docId.split(":");
                    final String type1 = split[0];
                    Uri contentUri = null;
                    if ("image".equals(type1)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type1)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type1)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    final String selection = "_id=?";
                    // A docId without a colon makes split[1] throw ArrayIndexOutOfBoundsException.
                    final String[] selectionArgs = new String[]{
                            split[1]
                    };

                    if (contentUri != null) {
                        realPath =  queryDataColumn(context, contentUri, selection, selectionArgs);
                    }
                }
            } else {
                // MediaStore (and general)
                if ("content".equalsIgnoreCase(fileUri.getScheme())) {
                    // Google Photos Uris return their last path segment as it is, with no lookup.
                    if (isGooglePhotosUri(fileUri)) {
                        realPath =  fileUri.getLastPathSegment();
                    }
                    // QQ browser file provider: strip the path prefix and resolve under the external files dir
                    else if(isQqBrowserUri(fileUri)){
                        String filePath = fileUri.getPath();
                        // substring(10) drops the first ten characters of the path. A shorter path
                        // throws, and a missing file leaves null.
                        File fromFile = new File(context.getExternalFilesDir(null), filePath.substring(10,filePath.length()));
                        if (fromFile.exists()) {
                            realPath =  fromFile.toString();
                        }
                    }else {
                        // Any other content Uri falls back to the _data query on the Uri itself.
                        realPath =  queryDataColumn(context, fileUri, null, null);
                    }
                }
                // File
                else if ("file".equalsIgnoreCase(fileUri.getScheme())) {
                    realPath =  fileUri.getPath();
                } else if ("content".equals(fileUri.getScheme())) {
                    final String path = fileUri.getPath();
                    // On N and later, a path starting with /external is remapped and returned at
                    // once; for example, /external/a.jpg becomes <external files dir>/a.jpg.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                            path != null && path.startsWith("/external")) {
                        return new File(context.getExternalFilesDir(null).getAbsolutePath() + path.replace("/external", "")).getPath();
                    }
                    // Keeps what follows /0/, for example /storage/emulated/0/Pictures/a.png gives
                    // <external files dir>/Pictures/a.png. realPath is set only when the split
                    // gives exactly two parts.
                    String[] split = fileUri.getPath().split("/0/");
                    if (split.length == 2) {
                        realPath =  context.getExternalFilesDir(null).getAbsolutePath() + "/" + split[1];
                    }
                } else {
                    // Applies the same /0/ split, resolved with the application's external files
                    // dir.
                    String[] split = fileUri.getPath().split("/0/");
                    if (split.length == 2) {
                        realPath =  LBApplication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/" + split[1];
                    }
                }
            }
        }
       return realPath;
    }
    /**
     * Each matcher compares only the authority with a fixed provider name; a null authority gives
     * false.
     */
    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }
    public static boolean isQqBrowserUri(Uri uri) {
        return "com.tencent.mtt.fileprovider".equals(uri.getAuthority());
    }
}
