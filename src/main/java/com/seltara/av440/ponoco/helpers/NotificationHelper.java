/*
 * Posts a notification for a saved image, using the image itself as the large icon and the
 * expanded picture; tapping it opens the image in a viewer. Any failure, such as a uri that cannot
 * be decoded, is logged and no notification is shown.
 */
package com.seltara.av440.ponoco.helpers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;

import com.seltara.av440.ponoco.R;

public class NotificationHelper {

    public static final String TAG = NotificationHelper.class.getSimpleName();
    private Context mContext;
    private int notiCount = 0;


    public NotificationHelper(Context context) {
        mContext = context;
    }

    public void createDownloadImageNotification(Uri imageUri) {
        //Shows a notification for a saved image that opens it when selected.

        try {
            // Decodes the whole image at its stored size so the same bitmap can serve as both the
            // icon and the big picture.
            Bitmap largeIcon = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), imageUri);


            NotificationCompat.Builder noti = new NotificationCompat.Builder(mContext)
                    .setContentTitle("Wallpaper saved")
                    .setContentText("Select to view")
                    .setSmallIcon(R.drawable.ic_about)
                    .setColor(mContext.getResources().getColor(R.color.primary))
                    .setLargeIcon(largeIcon)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(largeIcon));

            Intent resultIntent = new Intent(Intent.ACTION_VIEW, imageUri);
            // Request code 0 and flags 0 are used, so the view intent carries the image uri as its
            // data.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, resultIntent, 0);
            // Auto-cancel removes the notification once it has been tapped.
            noti.setAutoCancel(true);
            noti.setContentIntent(pendingIntent);

            NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification id is the uri's hash, so saving the same uri again replaces its
            // notification instead of adding a second one.
            mNotificationManager.notify(imageUri.hashCode(), noti.build());

        }catch (Exception ex){
            aLog.w("NotificationBuilder", ex.getMessage());
        }
    }
}
