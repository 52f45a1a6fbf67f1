/*
 * Drives MainActivity under Robolectric and checks each drawer job by its visible effect: the
 * fragment in the content frame, the next started activity and its intent, the latest toast, or
 * the contents of an adapter. Loads run as background tasks, so after a tap the tests wait with
 * Settle.until for the screen's adapter or count instead of asserting at once. Drawer position 0
 * is the header, positions 1 to 4 are the main items and 5 to 8 are the settings rows; every tap
 * below relies on this mapping.
 */
package com.seltara.av440.ponoco;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.seltara.av440.ponoco.activities.EmptyRateAcitivity;
import com.seltara.av440.ponoco.activities.EmptyShareActivity;
import com.seltara.av440.ponoco.activities.MainActivity;
import com.seltara.av440.ponoco.activities.RequestActivity;
import com.seltara.av440.ponoco.activities.fragments.about.AboutFragment;
import com.seltara.av440.ponoco.activities.fragments.apply.ApplyFragment;
import com.seltara.av440.ponoco.activities.fragments.icons.AllIconGridFragment;
import com.seltara.av440.ponoco.activities.fragments.icons.NewIconGridFragment;
import com.seltara.av440.ponoco.activities.fragments.walls.WallpaperFragment;
import com.seltara.av440.ponoco.helpers.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's jobs, each started from MainActivity as a user starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * This app's package name. The apply and store intents are expected to carry it.
     */
    private static final String PACKAGE = "com.seltara.av440.ponoco";

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    /**
     * Builds and resumes MainActivity, then waits until the What's New grid has its adapter,
     * because that load finishes after setup returns.
     */
    private MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settle.until(() -> content() instanceof NewIconGridFragment && grid().getAdapter() != null);
        return activity;
    }

    /**
     * The fragment currently in the content frame.
     */
    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private GridView grid() {
        // Meaningful only on the two icon screens; on any other screen the lookup gives null.
        return (GridView) content().getView().findViewById(R.id.icon_grid);
    }

    private ListView drawer() {
        return (ListView) activity.findViewById(R.id.drawer_list);
    }

    /** The screen's list or grid has its adapter, so no load of it is still running. */
    private boolean loaded() {
        View view = content().getView();
        AdapterView<?> list = Settle.find(view, AdapterView.class);
        // A screen built on an AdapterView is judged by the first one found under its root. A
        // screen with no AdapterView is taken to be About, whose root view is cast to RecyclerView
        // directly.
        return list != null ? list.getAdapter() != null : ((RecyclerView) view).getAdapter() != null;
    }

    private String text(ListView list, int position, int id) {
        // Builds a fresh row for the position through the adapter instead of reading an on-screen
        // child, so this works even for rows that are not laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheDrawerAndWhatsNew() {
        start();
        ListView drawer = drawer();
        // Nine rows: the header, four main items and four settings rows.
        assertEquals(9, drawer.getAdapter().getCount());
        assertEquals("Ponoco", text(drawer, 0, R.id.drawer_header_title));
        // Each pair is a row's title and the icon name that the row's icon view shows as plain
        // text.
        String[][] items = {{"What's New", "notification"}, {"Apply", "checkcircle"}, {"Icons", "palette"}, {"Wallpapers", "photo"}};
        for (int i = 0; i < items.length; i++) {
            assertEquals(items[i][0], text(drawer, i + 1, R.id.drawer_item_title));
            assertEquals(items[i][1], text(drawer, i + 1, R.id.drawer_item_icon));
        }
        String[] settings = {"About", "Rate", "Share", "Request"};
        for (int i = 0; i < settings.length; i++) {
            // Settings rows start at position 5, right after the header and the four items, and
            // use their own text view id.
            assertEquals(settings[i], text(drawer, i + 5, R.id.settings_text));
        }
        assertEquals(Arrays.asList(R.drawable.icon_calendar_app, R.drawable.icon_music_player, R.drawable.icon_maps),
                Arrays.asList(grid().getAdapter().getItem(0), grid().getAdapter().getItem(1), grid().getAdapter().getItem(2)));
        // What's New holds exactly three icons, and they are the ones listed above in that order.
        assertEquals(3, grid().getAdapter().getCount());
    }

    @Test
    public void drawerRowsOpenTheirScreensAndCloseTheDrawer() {
        start();
        // Wallpapers reads the cached manifest when no server answers.
        PreferenceHelper.writeNewJson(app, "Ponoco", "{\"categories\":[{\"name\":\"A\",\"wallpapers\":[]}]}");
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);

        // The header row swaps in nothing and starts nothing, so What's New stays in place.
        Settle.tap(drawer(), 0);
        assertTrue(content() instanceof NewIconGridFragment);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Listed in drawer order, so entry i is the fragment expected after a tap on row i + 1.
        List<Class<?>> fragments = Arrays.asList(NewIconGridFragment.class, ApplyFragment.class,
                AllIconGridFragment.class, WallpaperFragment.class, AboutFragment.class);
        for (int i = 0; i < fragments.size(); i++) {
            // The drawer is reopened on each pass because every choice closes it. Before the next
            // tap, the loop waits both for the new screen's load and for the drawer to finish
            // closing.
            drawerLayout.openDrawer(GravityCompat.START);
            Settle.tap(drawer(), i + 1);
            Class<?> expected = fragments.get(i);
            Settle.until(() -> expected.isInstance(content()) && loaded());
            Settle.until(() -> !drawerLayout.isDrawerVisible(GravityCompat.START));
        }

        // Rows 6 to 8 start activities instead of swapping fragments. Each one is checked through
        // the next started activity that the application's shadow recorded.
        List<Class<?>> activities = Arrays.asList(EmptyRateAcitivity.class, EmptyShareActivity.class, RequestActivity.class);
        for (int i = 0; i < activities.size(); i++) {
            Settle.tap(drawer(), i + 6);
            assertEquals(activities.get(i).getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void whatsNewTapToastsTheIconName() {
        start();
        Settle.tap(grid(), 0);
        assertEquals("calendar app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFiltersIconsAndATapNamesTheTappedIcon() {
        start();
        Settle.tap(drawer(), 3);
        // The full list has six icons. Waiting on the count, not only on the adapter, ensures that
        // the load has finished before the search is used.
        Settle.until(() -> content() instanceof AllIconGridFragment && grid().getAdapter() != null
                && grid().getAdapter().getCount() == 6);

        SearchView search = Settle.find(activity.getWindow().getDecorView(), SearchView.class);
        // Query m keeps three icons in their list order. submit is false, so only the text-change
        // path does the filtering.
        search.setQuery("m", false);
        Settle.until(() -> grid().getAdapter().getCount() == 3);
        assertEquals(Arrays.asList(R.drawable.icon_camera, R.drawable.icon_music_player, R.drawable.icon_maps),
                Arrays.asList(grid().getAdapter().getItem(0), grid().getAdapter().getItem(1), grid().getAdapter().getItem(2)));
        // Position 1 of the filtered grid is the music player, so the toast must name the filtered
        // item, not the item at position 1 of the full list.
        Settle.tap(grid(), 1);
        assertEquals("music player", ShadowToast.getTextOfLatestToast());

        search.setQuery("", false);
        search.setIconified(true);
        // Clearing and collapsing the search brings back all six icons.
        Settle.until(() -> grid().getAdapter().getCount() == 6);
    }

    @Test
    public void iconScreensLeftBeforeTheirLoadsEndLeaveTheNextScreenWorking() {
        // From here on every load this test triggers is queued until runHeldTasks.
        Settle.holdTasks();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settle.tap(drawer(), 3);
        // The Icons screen's SearchView is awaited before typing into it.
        Settle.until(() -> Settle.find(activity.getWindow().getDecorView(), SearchView.class) != null);
        Settle.find(activity.getWindow().getDecorView(), SearchView.class).setQuery("m", false);
        // What's New, then Icons and its search, each left before its load ran.
        Settle.tap(drawer(), 1);
        // All queued loads run now, including those of the screens already left. What's New, still
        // showing, must hold its own three icons, not the six from Icons or the filtered result of
        // the search.
        Settle.runHeldTasks();
        assertTrue(content() instanceof NewIconGridFragment);
        assertEquals(3, grid().getAdapter().getCount());
    }

    /**
     * Opens the Apply screen and waits until its fragment is resumed, so its list and the list's
     * click handling are in place.
     */
    private ListView openApply() {
        start();
        Settle.tap(drawer(), 2);
        Settle.until(() -> content() instanceof ApplyFragment && content().isResumed());
        return (ListView) activity.findViewById(R.id.applyList);
    }

    @Test
    public void applyRowsStartEachLaunchersIntent() {
        ListView list = openApply();
        // Seven launcher rows.
        assertEquals(7, list.getAdapter().getCount());

        // No launcher for row 0 is installed here, so the tap opens that launcher's store page
        // with a view intent and shows a toast.
        Settle.tap(list, 0);
        Intent action = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, action.getAction());
        assertEquals(Uri.parse("market://details?id=com.actionlauncher.playstore"), action.getData());
        assertEquals("Launching Play Store...", ShadowToast.getTextOfLatestToast());

        // Rows 1 to 6 each fire their launcher's own apply action. The extras differ per launcher;
        // most of them carry this package name.
        Intent nova = startedBy(list, 1, "com.teslacoilsw.launcher.APPLY_ICON_THEME");
        assertEquals("com.teslacoilsw.launcher", nova.getPackage());
        assertEquals("GO", nova.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE"));
        assertEquals(PACKAGE, nova.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));
        assertEquals(PACKAGE, startedBy(list, 2, "org.adw.launcher.SET_THEME").getStringExtra("org.adw.launcher.theme.NAME"));
        assertEquals(PACKAGE, startedBy(list, 3, "com.anddoes.launcher.SET_THEME").getStringExtra("com.anddoes.launcher.THEME_PACKAGE_NAME"));
        assertEquals(PACKAGE, startedBy(list, 4, "com.tul.aviate.SET_THEME").getStringExtra("THEME_PACKAGE"));
        Intent kk = startedBy(list, 5, "com.kk.launcher.APPLY_ICON_THEME");
        assertEquals(PACKAGE, kk.getStringExtra("com.kk.launcher.theme.EXTRA_PKG"));
        assertEquals("Ponoco", kk.getStringExtra("com.kk.launcher.theme.EXTRA_NAME"));
        assertEquals("locus.theme.buttons.one.paid", startedBy(list, 6, "ginlemon.smartlauncher.setGSLTHEME").getStringExtra("package"));
    }

    /**
     * Taps a row and returns the activity intent it started. It checks the action, and checks that
     * the flags equal exactly FLAG_ACTIVITY_NEW_TASK.
     */
    private Intent startedBy(ListView list, int position, String action) {
        Settle.tap(list, position);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        return intent;
    }

    @Test
    public void applyFallsBackToTheStorePageAndFindsAnInstalledActionLauncher() {
        ListView list = openApply();
        String novaStore = "https://play.google.com/store/apps/details?id=com.teslacoilsw.launcher&hl=en";
        // With checkActivities on, starting an intent that nothing resolves fails. The launcher's
        // apply action therefore has no target, and only the registered browser can take the web
        // store link.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(novaStore)), resolveInfo("browser", "Browser"));

        // With the apply action unresolvable, row 1 falls back to viewing the launcher's web store
        // page.
        Settle.tap(list, 1);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(novaStore), store.getData());

        // Once that launcher has a launchable activity, row 0 starts it directly with this package
        // in the apply_icon_pack extra instead of opening the store.
        installLauncherActivity("com.actionlauncher.playstore", "Action Launcher");
        Settle.tap(list, 0);
        Intent action = shadowOf(app).getNextStartedActivity();
        assertEquals("com.actionlauncher.playstore", action.getComponent().getPackageName());
        assertEquals(PACKAGE, action.getStringExtra("apply_icon_pack"));
    }

    @Test
    public void aboutListsCreditsAndLibrariesAndOpensAPersonsUrl() {
        start();
        Settle.tap(drawer(), 5);
        Settle.until(() -> content() instanceof AboutFragment && content().isResumed());
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.about_reycler);
        RecyclerView.Adapter<?> adapter = recycler.getAdapter();
        // Nine entries in two sections: two header rows, one of them at position 3, and seven
        // credit or library rows.
        assertEquals(9, adapter.getItemCount());
        int headers = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == R.layout.about_header_item) {
                headers++;
            }
        }
        assertEquals(2, headers);
        assertEquals(R.layout.about_header_item, adapter.getItemViewType(3));

        // RecyclerView creates view holders only while laying out, so a measure and a 1000x3000
        // layout bind enough rows for position 1 to have a holder.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 3000);
        RecyclerView.ViewHolder nate = recycler.findViewHolderForAdapterPosition(1);
        assertEquals("Nathaniel Webb", ((TextView) nate.itemView.findViewById(R.id.about_title)).getText().toString());
        // The click goes to the row's parent view. The intent it starts views the URL held in that
        // person's string resource.
        nate.itemView.findViewById(R.id.about_list_parent).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(app.getString(R.string.nate_url)), view.getData());
    }

    @Test
    public void rateOpensTheStorePageAndFinishes() {
        // setup runs onCreate, which both starts the store intent and calls finish, so the
        // activity is already finishing when setup returns.
        EmptyRateAcitivity rate = Robolectric.buildActivity(EmptyRateAcitivity.class).setup().get();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), store.getData());
        assertTrue(rate.isFinishing());
    }

    @Test
    public void shareOffersTextNamingTheAppAndItsStorePage() {
        EmptyShareActivity share = Robolectric.buildActivity(EmptyShareActivity.class).setup().get();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text doubles as the assertion message, so a failure shows the actual share text.
        assertTrue(text, text.contains("Ponoco") && text.contains("details?id=" + PACKAGE));
        assertTrue(share.isFinishing());
    }

    @Test
    public void requestEmailListsTheLaunchableApps() {
        // Both activities are registered before the activity is built, because onCreate queries
        // the package manager only once.
        installLauncherActivity("org.example.camera", "Camera");
        installLauncherActivity("org.example.clock", "Clock");
        RequestActivity request = Robolectric.buildActivity(RequestActivity.class).setup().get();
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).contains("Ponoco"));
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        // Checked with contains instead of equals, since other launchable activities may also
        // appear in the body.
        assertTrue(body, body.contains("Camera: org.example.camera/org.example.camera.Camera\n"));
        assertTrue(body, body.contains("Clock: org.example.clock/org.example.clock.Clock\n"));
        assertTrue(request.isFinishing());
    }

    /**
     * The activity name is the package plus the given name; for example, org.example.clock and
     * Clock give org.example.clock.Clock.
     */
    private ResolveInfo resolveInfo(String packageName, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + "." + name;
        return info;
    }

    /**
     * Gives the activity a fixed label and a MAIN plus LAUNCHER filter, which is the query
     * RequestActivity runs.
     */
    private void installLauncherActivity(String packageName, String label) {
        ActivityInfo info = resolveInfo(packageName, label).activityInfo;
        info.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(packageName, info.name), filter);
    }
}
