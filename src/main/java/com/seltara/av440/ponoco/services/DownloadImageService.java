/*
 * Downloads the image at a link given in the start intent into a folder named after the app in the
 * public Downloads directory, then posts a notification for it. onHandleIntent reads the
 * "IMAGE_LINK" extra and starts DownloadImageTask only when that extra is present. The task toasts
 * first, then streams the bytes to a file named after the link's last path segment. On success it
 * passes a MediaStore content URI of that file to NotificationHelper. The fileOut field carries
 * the written file to the post step and is null after a failure.
 */
package com.seltara.av440.ponoco.services;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.seltara.av440.ponoco.R;
import com.seltara.av440.ponoco.helpers.NotificationHelper;
import com.seltara.av440.ponoco.helpers.aLog;
import com.seltara.av440.ponoco.utils.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadImageService extends IntentService{
    public static String TAG = DownloadImageService.class.getSimpleName();
    /**
     * Static, so every run overwrites the same value with the path it just wrote.
     */
    public static String FILE_PATH;

    /**
     * Set per intent on the service and read by the inner task's background step.
     */
    private String imageLink;
    private Context mContext;

    public DownloadImageService() {
        super("DownloadImageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        imageLink = intent.getStringExtra("IMAGE_LINK");
        // Without the extra nothing happens: no toast, no download, no notification.
        if (imageLink != null) {
            new DownloadImageTask(getApplicationContext()).execute();
        }
    }

    public class DownloadImageTask extends AsyncTask<Void, Void, Void>{
        private File fileOut;

        public DownloadImageTask(Context context){
            // Stores the context in the outer service's mContext field, not in the task.
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request is made, so it appears even when the download later fails.
            Utils.popToast(getApplicationContext(), "Starting download...");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            aLog.w(TAG, "Download started");
            long current = 0;
            OkHttpClient client = new OkHttpClient();
            try{
                //Setup request
                Request request = new Request.Builder().url(imageLink).build();
                Response response = client.newCall(request).execute();
                // An error status is a failed download, not an image.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                InputStream input = response.body().byteStream();
                BufferedInputStream in  = new BufferedInputStream(input);

                // The folder is Downloads/<app_name>, and mkdir creates only that last level.
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name));
                if (!folder.exists()){
                    folder.mkdir();
                }
                // The file name is the text after the last '/' of the link; a link ending in
                // /img/wall01.jpg gives wall01.jpg, and two links with the same last segment
                // overwrite one file.
                fileOut = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name) + "/" + imageLink.substring(imageLink.lastIndexOf("/") + 1));
                FILE_PATH = fileOut.getAbsolutePath();
                OutputStream out = new FileOutputStream(fileOut);
                byte data[] = new byte[1024];
                int count;
                // Same 1 KB copy loop as the wallpaper download: only count bytes per read are
                // written, until read returns -1.
                while ((count = in.read(data)) !=-1){
                    current += count;
                    out.write(data, 0, count);
                }
                out.flush();
                out.close();
                in.close();
            }
            catch (Exception e){
                // Covers network, non-success status and file errors alike.
                Log.w(TAG, e.getMessage() + e.getCause());
                // A failed download is not announced.
                fileOut = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (fileOut == null) {
                return;
            }
            // This task's own file, not FILE_PATH, which another download may have changed since.
            new NotificationHelper(getApplicationContext()).createDownloadImageNotification(getImageContentUri(getApplicationContext(), fileOut.getAbsolutePath()));
        }
    }


    /**
     * Returns the MediaStore image URI for absPath. It reuses the row whose DATA matches, or
     * inserts a new row for a non-empty path. It returns null when the path is empty and has no
     * match.
     */
    public Uri getImageContentUri(Context context, String absPath){
        Uri uri = null;
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[] {absPath}, null);
        if (cursor != null && cursor.moveToFirst()){
            int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
        }
        else if(absPath.length() > 0){
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, absPath);
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }
}
