/*
 * Turns a Uri into a File and finds a Uri's MIME type, picking the lookup by the Uri's scheme.
 */
package com.valnetro.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileUtils {

    /**
     * Returns null when the uri or its path is null; the File is built from the path alone,
     * without checking that it exists.
     */
    public static File getFile(Uri uri){

        if (uri != null) {
            String path = uri.getPath();

            if (path != null) {
                return new File(path);
            }
        }

        return null;
    }

    public static String getMimeType(Context context, Uri uri) {
        String mimeType;
        // Content Uris ask the ContentResolver; others use the extension of the Uri string, e.g.
        // "photo.JPG" gives "jpg" and then "image/jpeg". Either branch can return null.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        return mimeType;
    }
}
