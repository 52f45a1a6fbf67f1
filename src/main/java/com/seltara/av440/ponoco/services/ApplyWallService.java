/*
 * Downloads the image of a wallpaper passed in the start intent and offers it to other apps
 * through a "Set As" chooser. onHandleIntent reads the NodeWallpaper extra into mWallpaper and
 * starts ApplyWallTask. The task's background step streams the wallpaper's URL into one fixed file
 * on external storage. Its post step turns that file into a MediaStore content URI for an
 * ACTION_ATTACH_DATA intent. The fileOut field carries the file from one step to the other, and a
 * null fileOut makes the post step do nothing.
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
import com.seltara.av440.ponoco.utils.Utils;
import com.seltara.av440.ponoco.wallpaper.NodeWallpaper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ApplyWallService extends IntentService{
    public static String TAG = ApplyWallService.class.getSimpleName();
    public static String FILTER = "ApplyWallFilter";
    /**
     * Set by each run to the absolute path of the file it writes, and kept after the task ends
     * until a later run overwrites it.
     */
    public static String FILE_PATH;
    private NodeWallpaper mWallpaper;
    private Context mContext;

    public ApplyWallService() {
        super("ApplyWallService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent must carry a NodeWallpaper under NodeWallpaper.NODE_SERIALIZE, because the
        // task reads its url field without a null check.
        mWallpaper = (NodeWallpaper) intent.getSerializableExtra(NodeWallpaper.NODE_SERIALIZE);
        mContext = getApplicationContext();
        // The task runs on its own, and onHandleIntent returns without waiting for it.
        new ApplyWallTask().execute();
    }

    public class ApplyWallTask extends AsyncTask<Void, Void, Void> {
        /**
         * Null until the file is created, and set back to null by the catch, so onPostExecute can
         * tell a failed download from a finished one.
         */
        private File fileOut;

        @Override
        protected Void doInBackground(Void... voids) {
            Log.w(TAG, "Apply download started");
            long current = 0;
            OkHttpClient client = new OkHttpClient();
            try{
                //Setup request
                Request request = new Request.Builder().url(mWallpaper.url).build();
                Response response = client.newCall(request).execute();
                // An error status is a failed download, not an image.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                InputStream input = response.body().byteStream();
                BufferedInputStream in = new BufferedInputStream(input);

                // The child name resolves under the external storage root, so the folder is
                // .artvandelay directly inside it; mkdir creates only that one level.
                File folder = new File(Environment.getExternalStorageDirectory(), "/.artvandelay/");
                Log.w(TAG, folder.getAbsolutePath());
                if (!folder.exists()){
                    folder.mkdir();
                }
                // Every apply writes the same temp.png, overwriting the previous one. fileOut
                // carries this path to onPostExecute.
                fileOut = new File(Environment.getExternalStorageDirectory(), "/.artvandelay/temp.png");
                Log.w(TAG, fileOut.getAbsolutePath());
                FILE_PATH = fileOut.getAbsolutePath();
                OutputStream out = new FileOutputStream(fileOut);
                // Copies in 1 KB chunks and writes only the count bytes each read returned, so a
                // 2500-byte image takes writes of 1024, 1024 and 452 bytes until read returns -1.
                byte data[] = new byte[1024];
                int count;
                while ((count = in.read(data)) !=-1){
                    current += count;
                    out.write(data, 0, count);
                }
                // Closing here finishes the file before onPostExecute hands its path on.
                out.flush();
                out.close();
                in.close();
            }
            catch (Exception e){
                // Any exception lands here, including the IOException thrown for a non-success
                // status; with no cause the log reads like "HTTP 404null".
                Log.w(TAG, e.getMessage() + e.getCause());
                // A failed download is not offered as a wallpaper.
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
            try{
                // getImageContentUri finds the MediaStore row for this path or inserts one, so the
                // chooser gets a content URI rather than a file path.
                Uri path = getImageContentUri(getApplicationContext(), fileOut.getAbsolutePath());
                Intent setWallpaper = new Intent(Intent.ACTION_ATTACH_DATA);
                setWallpaper.setDataAndType(path, "image/*");
                setWallpaper.putExtra("mimeType", "image/*");

                Intent chooser = Intent.createChooser(setWallpaper, "Set As");
                // The chooser is started from a service context, not an activity, which needs
                // FLAG_ACTIVITY_NEW_TASK.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try{
                    startActivity(chooser);
                }
                catch (Exception e){
                    // Reached when startActivity throws, for example when no app handles the
                    // intent; the outer catch only logs other failures.
                    Utils.popToast(mContext, "No applications found to set Wallpaper :(");
                }
            }catch (Exception e){
                Log.w(TAG, e.getMessage());
            }

        }

        /**
         * Queries MediaStore images for a row whose DATA equals absPath and, when found, builds
         * the image URI from the row's id. Otherwise, for a non-empty path, it inserts a new row
         * with that DATA and returns the URI from insert. An empty path with no match returns
         * null. Since every apply writes temp.png, later calls find the row that the first call
         * inserted.
         */
        public Uri getImageContentUri(Context context, String absPath){
            Uri uri = null;
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[] {absPath}, null);
            if (cursor != null && cursor.moveToFirst()){
                // The only projected column is _ID, so this index points at it.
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
}
