/*
 * Builds a view intent for a local file, taking the MIME type from the file's extension and
 * exposing the file through this app's FileProvider.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

import java.io.File;

/**
 * 打开文件：按扩展名找类型，类型不明时返回 null
 */
public class FileOpenUtil {

    public static Intent getOpenFileIntent(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        // Lowercased so that "PDF" resolves the same as "pdf"; an unknown or missing extension
        // gives null.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        if (type == null) {
            return null;
        }
        BaselibarayApplication application = BaselibarayApplication.getApplication();
        // The authority is the package name plus ".fileprovider" and must match the provider
        // declared in the manifest.
        Uri uri = FileProvider.getUriForFile(application, application.getPackageName() + ".fileprovider", new File(path));
        return new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
