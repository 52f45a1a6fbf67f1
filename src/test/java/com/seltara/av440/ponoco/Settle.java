package com.seltara.av440.ponoco;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Waits for the app's AsyncTasks (real background threads) and runs the main looper, with
 * Picasso's delayed batches, until a condition holds.
 */
final class Settle {

    static void until(BooleanSupplier done) {
        for (int i = 0; i < 400; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /**
     * Robolectric starts each test as a new process but keeps Picasso's static singleton, whose
     * threads belong to an earlier test; this drops it so the test's Picasso is its own.
     */
    static void freshPicasso() {
        try {
            Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static final List<Runnable> held = new ArrayList<>();

    /** From now on the app's AsyncTasks wait until runHeldTasks, so a test can act before they run. */
    static void holdTasks() {
        held.clear();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
    }

    /** Runs the held tasks in order on this thread, then their onPostExecute on the main looper. */
    static void runHeldTasks() {
        while (!held.isEmpty()) {
            held.remove(0).run();
        }
        shadowOf(getMainLooper()).idle();
    }

    static void tap(AdapterView<?> view, int position) {
        View row = view.getAdapter().getView(position, null, view);
        view.performItemClick(row, position, view.getAdapter().getItemId(position));
        shadowOf(getMainLooper()).idle();
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
