/*
 * Static launchers that turn a url or a wallpaper into an intent: opening a link in another app,
 * or starting the download or apply service with the data as an extra. startWallMenuIntent maps
 * the wallpaper menu's two item ids onto those two services.
 */
package com.seltara.av440.ponoco.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.seltara.av440.ponoco.R;
import com.seltara.av440.ponoco.services.ApplyWallService;
import com.seltara.av440.ponoco.services.DownloadImageService;
import com.seltara.av440.ponoco.wallpaper.NodeWallpaper;

public class IntentHelper {

    public static final String TAG = IntentHelper.class.getSimpleName();

    public IntentHelper() {
    }

    public static void startViewIntent(Context context, String url){
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the view intent start from a context that is not an activity, such as an
        // application or service context.
        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If no app can handle the url, the failure is only logged.
            context.startActivity(viewIntent);
        }catch (Exception ex){
            Log.w(TAG, "Couldn't launch view intent");
        }
    }

    public static void startDownloadImageIntent(Context context, String url) {
        Intent downloadIntent = new Intent(context, DownloadImageService.class);
        downloadIntent.putExtra("IMAGE_LINK", url);
        // A null url starts nothing, so the download service never receives a missing link.
        if (url != null) {
            context.startService(downloadIntent);
        }
    }

    public static void startApplyIntent(Context context, NodeWallpaper wall){
        Intent applyIntent = new Intent(context, ApplyWallService.class);
        applyIntent.putExtra(NodeWallpaper.NODE_SERIALIZE, wall);
        // A null wallpaper likewise starts no apply service.
        if(wall != null){
            context.startService(applyIntent);
        }
    }

    /**
     * Does what the wallpaper menu's item asks for the given wall; false for any other item.
     */
    public static boolean startWallMenuIntent(Context context, NodeWallpaper wall, int itemId){
        switch (itemId){
            case R.id.download:
                // Only the wallpaper's full url is downloaded, not its thumbnail.
                startDownloadImageIntent(context, wall.url);
                return true;
            case R.id.set_as:
                startApplyIntent(context, wall);
                return true;
            default:
                return false;
        }
    }
}
