/*
 * Runs on the IntentService worker thread, one intent at a time. It fetches the URL, buffers the
 * whole body in memory, writes it to a ".part" file beside the target, and renames that file to
 * the final name. The folder is the external storage root plus Tags.FOLDERPATH, the app name and
 * the language folder name from resources, and it is created when absent. Failures are only
 * logged: a status other than 200 returns before anything is written, and an IOException is
 * printed.
 */
package com.pelrovo.comman.utils.ui;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import com.pelrovo.R;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a language file ("urlpath") into the language folder the splash reads, under the name
 * "filename". The file is written only after the whole download arrived, so a failed download
 * leaves the old file in place.
 */
public class DownloadServiceLanguage extends IntentService {

    public DownloadServiceLanguage() {
        super(DownloadServiceLanguage.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String urlPath = intent.getStringExtra("urlpath");
        String fileName = intent.getStringExtra("filename");
        Utility.debugger("jvs download language..." + urlPath + " to " + fileName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urlPath).openConnection();
            // Only 200 counts as success. Any other status returns with no file touched, and the
            // outer finally still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Utility.debugger("jvs language download failed..." + connection.getResponseCode());
                return;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                content.write(buffer, 0, read);
            }
            in.close();

            File folder = new File(Environment.getExternalStorageDirectory().toString() + Tags.FOLDERPATH
                    + getString(R.string.app_name) + "/" + getString(R.string.folder_name_lang));
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File target = new File(folder, fileName);
            File temp = new File(folder, fileName + ".part");
            // written stays false if write or close throws. The finally block then closes the
            // stream quietly and deletes the partial temp file. The exception carries on to the
            // outer catch, so the rename is skipped.
            boolean written = false;
            FileOutputStream out = new FileOutputStream(temp);
            try {
                out.write(content.toByteArray());
                out.close();
                written = true;
            } finally {
                if (!written) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                    temp.delete();
                }
            }
            // When the rename fails, the temp copy is deleted so no ".part" file is left in the
            // folder.
            if (!temp.renameTo(target)) {
                temp.delete();
                Utility.debugger("jvs language file could not be replaced..." + fileName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
