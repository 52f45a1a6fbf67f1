/*
 * Renders the real start screen into an image. NATIVE graphics mode and a fixed 360x640dp xhdpi
 * configuration make the views draw actual pixels at a known size. The single test waits until
 * Picasso has placed a decoded bitmap in the first grid cell, allows half a second more, draws the
 * decor view into an ARGB bitmap and saves it as a lossless PNG.
 */
package com.seltara.av440.ponoco;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.seltara.av440.ponoco.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs MainActivity from the launcher and writes its window to
 * target/start.png. Not named *Test, so the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.icon_grid);
        // The grid is looked up once, right after setup. The wait ends only when the first cell
        // holds a BitmapDrawable, not any other kind of drawable.
        Settle.until(() -> grid != null && grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        // Lets Picasso's fade-in finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view, so the image covers the whole window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The target folder must already exist, or
        // FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot written to target/start.png");
    }
}
