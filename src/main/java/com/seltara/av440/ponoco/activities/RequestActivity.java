/*
 * Collects every activity that the package manager reports for MAIN with the LAUNCHER category and
 * writes one line per activity into an email body. It then offers the email through a chooser
 * titled with the request string and finishes.
 */
package com.seltara.av440.ponoco.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.seltara.av440.ponoco.R;

/**
 * Composes an icon-request email listing the installed launchable apps, then finishes.
 */
public class RequestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StringBuilder body = new StringBuilder();
        for (ResolveInfo info : pm.queryIntentActivities(launchable, 0)) {
            // Each line is the label, then the package and class name joined by a slash, then a
            // newline. For example, label Camera in org.example.camera gives Camera:
            // org.example.camera/org.example.camera.Camera. An empty query result gives an empty
            // body.
            body.append(info.loadLabel(pm)).append(": ")
                    .append(info.activityInfo.packageName).append('/')
                    .append(info.activityInfo.name).append('\n');
        }
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " icon request");
        email.putExtra(Intent.EXTRA_TEXT, body.toString());
        startActivity(Intent.createChooser(email, getString(R.string.request)));
        finish();
    }
}
