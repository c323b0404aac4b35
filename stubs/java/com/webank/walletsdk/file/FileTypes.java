/*
 * Stand-in for com.webank.walletsdk.file.FileTypes of the bank's wallet SDK: the type of a chosen
 * file, found from its extension (case does not matter), and which types the wallet page accepts:
 * pictures and videos.
 */
package com.webank.walletsdk.file;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FileTypes {

    public static class FileTypeInfo {
        public final String extension;
        public final String mimeType;

        FileTypeInfo(String extension, String mimeType) {
            this.extension = extension;
            this.mimeType = mimeType;
        }
    }

    private static final Map<String, String> MIME_TYPES = new HashMap<String, String>();

    static {
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("bmp", "image/bmp");
        MIME_TYPES.put("webp", "image/webp");
        MIME_TYPES.put("mp4", "video/mp4");
        MIME_TYPES.put("3gp", "video/3gpp");
        MIME_TYPES.put("mov", "video/quicktime");
        MIME_TYPES.put("avi", "video/x-msvideo");
        MIME_TYPES.put("mkv", "video/x-matroska");
        MIME_TYPES.put("pdf", "application/pdf");
        MIME_TYPES.put("txt", "text/plain");
    }

    /** The type of the file at path, or null when the path is null or its extension unknown. */
    public static FileTypeInfo findFileType(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1 || path.indexOf('/', dot) >= 0) {
            return null;
        }
        String ext = path.substring(dot + 1).toLowerCase(Locale.US);
        String mime = MIME_TYPES.get(ext);
        return mime == null ? null : new FileTypeInfo(ext, mime);
    }

    public static boolean isAllowedType(String mimeType) {
        return mimeType != null && (mimeType.startsWith("image/") || mimeType.startsWith("video/"));
    }
}
