/*
 * Covers wallpaper browsing, detail paging, download, set-as, the update and cache services, and
 * manifest parsing, all against files under stubs/wallpapers. The server binds to the host and
 * port parsed from config_wallpaper_manifest_url, and its dispatcher maps each request path to a
 * file, so the image URLs in the manifest reach the same server. Picasso's singleton is dropped
 * before every test, and the server, when started, is shut down after each test.
 */
package com.seltara.av440.ponoco;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.seltara.av440.ponoco.activities.DetailImageActivity;
import com.seltara.av440.ponoco.activities.MainActivity;
import com.seltara.av440.ponoco.helpers.PreferenceHelper;
import com.seltara.av440.ponoco.services.ApplyWallService;
import com.seltara.av440.ponoco.services.DownloadImageService;
import com.seltara.av440.ponoco.services.LoadFromCacheService;
import com.seltara.av440.ponoco.services.UpdateService;
import com.seltara.av440.ponoco.wallpaper.ManifestParser;
import com.seltara.av440.ponoco.wallpaper.NodeCategory;
import com.seltara.av440.ponoco.wallpaper.NodeWallpaper;
import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallpaper jobs against the stand-in server's files (stubs/wallpapers), served by
 * MockWebServer on the port of config_wallpaper_manifest_url.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperJobsTest {

    /**
     * Relative to the working directory. Both the server and the tests' expected values read from
     * here.
     */
    private static final String STUBS = "stubs/wallpapers";

    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;

    /**
     * Called only by tests that need the network. In the other tests every request fails to
     * connect.
     */
    private void serve() throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The request path is resolved beneath STUBS; for example, /walls/forest.png maps
                // to stubs/wallpapers/walls/forest.png.
                File file = new File(STUBS, request.getPath());
                try {
                    return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
                } catch (IOException e) {
                    // Any read failure, including a file that does not exist, becomes a 404.
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        URL manifest = new URL(app.getString(R.string.config_wallpaper_manifest_url));
        // Binding to the configured host and port lets the app's own manifest URL reach this
        // server without any change to the app.
        server.start(InetAddress.getByName(manifest.getHost()), manifest.getPort());
    }

    @Before
    public void freshPicasso() {
        Settle.freshPicasso();
    }

    @After
    public void stopServer() throws IOException {
        // server stays null in tests that never call serve and in tests that shut it down
        // themselves.
        if (server != null) {
            server.shutdown();
        }
    }

    private static String stub(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(STUBS, path)), StandardCharsets.UTF_8);
    }

    private static NodeCategory firstCategory() throws Exception {
        // Parses the same manifest file that the server sends, so the tests and the app share one
        // source of data.
        return new ManifestParser().getResults(new JSONObject(stub("manifest.json"))).get(0);
    }

    private GridView openWallpapers() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drawer row 4 is Wallpapers.
        Settle.tap((ListView) activity.findViewById(R.id.drawer_list), 4);
        GridView grid = (GridView) activity.findViewById(R.id.wall_grid);
        // The grid gets its adapter only after the background manifest load has finished.
        Settle.until(() -> grid.getAdapter() != null);
        return grid;
    }

    @Test
    public void wallpapersShowTheFirstCategoryCacheTheManifestAndOpenTheDetail() throws Exception {
        serve();
        GridView grid = openWallpapers();
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Ocean", ((NodeWallpaper) grid.getAdapter().getItem(1)).name);
        // Waits for the first thumbnail to become a decoded bitmap, which shows that the thumbnail
        // URLs reach the server too.
        Settle.until(() -> grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.wall_image_view)).getDrawable() instanceof BitmapDrawable);
        // A successful fetch stores the manifest text unchanged under the cache key.
        assertEquals(stub("manifest.json"), PreferenceHelper.getCachedJson(app, "Ponoco"));

        Settle.tap(grid, 1);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailImageActivity.class.getName(), detail.getComponent().getClassName());
        // The tap passes the whole category and the tapped position, and DetailImageActivity opens
        // at that position.
        assertEquals("Nature", ((NodeCategory) detail.getSerializableExtra("NODE_WALL")).name);
        assertEquals(1, detail.getIntExtra("INDEX", -1));
    }

    @Test
    public void wallpapersFallBackToTheCachedManifestWhenTheServerFails() throws Exception {
        // The cache is filled first, and no server is running yet, so this first open can only
        // show the cached wallpapers.
        PreferenceHelper.writeNewJson(app, "Ponoco", stub("manifest.json"));
        assertEquals(3, openWallpapers().getAdapter().getCount());

        serve();
        // Answers every request with a 500 and an HTML body. The screen must still show the cached
        // wallpapers, and the cache must keep the earlier manifest instead of the error page.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500).setBody("<html>down</html>");
            }
        });
        assertEquals(3, openWallpapers().getAdapter().getCount());
        assertEquals(stub("manifest.json"), PreferenceHelper.getCachedJson(app, "Ponoco"));
    }

    @Test
    public void wallpapersWithNoManifestOrLeftWhileLoadingBuildNoGridAndStillCache() throws Exception {
        // Each drawer tap's load is queued, so the test chooses when it runs.
        Settle.holdTasks();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = (ListView) activity.findViewById(R.id.drawer_list);
        // No server and nothing cached: an empty screen.
        Settle.tap(drawer, 4);
        Settle.runHeldTasks();
        assertNull(((GridView) activity.findViewById(R.id.wall_grid)).getAdapter());

        // Left for About while the manifest loads: the fetched manifest is still cached.
        serve();
        Settle.tap(drawer, 4);
        Settle.tap(drawer, 5);
        Settle.runHeldTasks();
        assertEquals(stub("manifest.json"), PreferenceHelper.getCachedJson(app, "Ponoco"));
    }

    @Test
    public void detailFitsAPortraitWallpaperWithoutStretchingIt() throws Exception {
        serve();
        // Category 1 is the one holding night.png, the portrait image.
        NodeCategory dark = new ManifestParser().getResults(new JSONObject(stub("manifest.json"))).get(1);
        DetailImageActivity activity = Robolectric.buildActivity(DetailImageActivity.class,
                new Intent(app, DetailImageActivity.class).putExtra("NODE_WALL", dark)).setup().get();
        // No INDEX extra is given, so the pager opens at page 0, and the first PhotoView found is
        // that page's view.
        ImageView photo = Settle.find(activity.getWindow().getDecorView(), uk.co.senab.photoview.PhotoView.class);
        Settle.until(() -> photo.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // night.png is 320x400: fitted inside 1000x800 it is 640x800.
        assertEquals(Arrays.asList(640, 800), Arrays.asList(shown.getWidth(), shown.getHeight()));
    }

    @Test
    public void detailPagesFromTheIndexTogglesTheBarAndItsMenuDownloadsAndSetsTheWallpaper() throws Exception {
        serve();
        Intent intent = new Intent(app, DetailImageActivity.class)
                .putExtra("NODE_WALL", firstCategory()).putExtra("INDEX", 2);
        DetailImageActivity activity = Robolectric.buildActivity(DetailImageActivity.class, intent).setup().get();
        // INDEX 2 opens the third wallpaper, which is Forest in this manifest. The menu items
        // below act on it.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());

        uk.co.senab.photoview.PhotoView photo = Settle.find(activity.getWindow().getDecorView(), uk.co.senab.photoview.PhotoView.class);
        // Calls the tap listener directly, as a real tap would. The first tap hides the bar at
        // once; the second tap's show is awaited.
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        assertFalse(activity.getSupportActionBar().isShowing());
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        Settle.until(() -> activity.getSupportActionBar().isShowing());

        // Download starts DownloadImageService with the full-size URL of the current page in
        // IMAGE_LINK.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.download));
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadImageService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://localhost:8040/walls/forest.png", download.getStringExtra("IMAGE_LINK"));
        // The service saves into a Ponoco folder under Downloads, and the parent of that folder is
        // created here.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        LegacyMediaProvider media = new LegacyMediaProvider();
        // Replaces the media store with LegacyMediaProvider, so the service's insert with a file
        // path succeeds and gets recorded.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        // The image's stream for the uri the service inserts: the host's part.
        Uri inserted = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        // The supplier reads the file only when the stream is requested, that is after the service
        // has written it.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(inserted,
                () -> new ByteArrayInputStream(readBytes(new File(downloads, "Ponoco/forest.png"))));
        // handleIntent runs the service's work on this thread, and its notification is then
        // awaited.
        Robolectric.buildIntentService(DownloadImageService.class, download).create().handleIntent();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Settle.until(() -> shadowOf(notifications).size() == 1);
        // The saved file is byte for byte what the server sent.
        assertArrayEquals(readBytes(new File(STUBS, "walls/forest.png")), readBytes(new File(downloads, "Ponoco/forest.png")));
        Notification saved = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Wallpaper saved", saved.extras.getString(Notification.EXTRA_TITLE));

        // Set As starts ApplyWallService with the whole NodeWallpaper instead of a URL.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.set_as));
        Intent apply = shadowOf(app).getNextStartedService();
        assertEquals(ApplyWallService.class.getName(), apply.getComponent().getClassName());
        assertEquals("Forest", ((NodeWallpaper) apply.getSerializableExtra(NodeWallpaper.NODE_SERIALIZE)).name);
        Robolectric.buildIntentService(ApplyWallService.class, apply).create().handleIntent();
        Settle.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("Set As", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        File temp = new File(Environment.getExternalStorageDirectory(), ".artvandelay/temp.png");
        // Two inserts in order: the file saved by the earlier download, then the temp copy made
        // for set-as. That is why the chooser's data is id 2.
        assertEquals(Arrays.asList(new File(downloads, "Ponoco/forest.png").getPath(), temp.getPath()), media.paths);
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2"), attach.getData());
        assertArrayEquals(readBytes(new File(STUBS, "walls/forest.png")), readBytes(temp));
    }

    /**
     * The host's media store as it was for this app's target SDK (22): it takes an image's _data
     * path. Robolectric's own refuses that, as later releases do.
     */
    static class LegacyMediaProvider extends ContentProvider {
        /**
         * Every DATA path inserted, in order; a row's id is its one-based position in this list.
         */
        final List<String> paths = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // Ids count from 1, so the first insert returns id 1 and the second id 2, matching the
            // URIs that the tests register streams for.
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Queries return no cursor, and deletes and updates change nothing.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void downloadAndSetAsSaveAnnounceAndOfferNothingThatCouldNotBeFetched() throws Exception {
        serve();
        LegacyMediaProvider media = new LegacyMediaProvider();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        // The stream for the first insert, which is the saved forest.png's media row, is read from
        // the stub file directly because its id is known in advance.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"),
                () -> new ByteArrayInputStream(readBytes(new File(STUBS, "walls/forest.png"))));
        File downloads = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Ponoco");
        downloads.mkdirs();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Tasks are held, so each service's background work runs inside fetchWithBothServices
        // before the checks that follow it.
        Settle.holdTasks();
        fetchWithBothServices("http://localhost:8040/walls/forest.png");
        // A successful fetch through the two services posts one notification between them.
        assertEquals(1, shadowOf(notifications).size());
        // Clears the chooser started for forest.png, so the final null check sees only the failing
        // runs.
        shadowOf(app).clearNextStartedActivities();

        // The server answers 404, then is gone.
        fetchWithBothServices("http://localhost:8040/walls/missing.png");
        // With the server gone, the same URL now fails to connect instead of getting a 404.
        server.shutdown();
        server = null;
        fetchWithBothServices("http://localhost:8040/walls/missing.png");
        // Neither failure adds a notification, saves a file, inserts a media row or starts a
        // chooser.
        assertEquals(1, shadowOf(notifications).size());
        File temp = new File(Environment.getExternalStorageDirectory(), ".artvandelay/temp.png");
        assertEquals(Arrays.asList(new File(downloads, "forest.png").getPath(), temp.getPath()), media.paths);
        assertFalse(new File(downloads, "missing.png").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Runs both services for one URL: DownloadImageService reads IMAGE_LINK and ApplyWallService
     * reads the serialized wallpaper. Their held tasks then run.
     */
    private void fetchWithBothServices(String url) {
        NodeWallpaper wall = new NodeWallpaper();
        wall.url = url;
        Robolectric.buildIntentService(DownloadImageService.class, new Intent(app, DownloadImageService.class).putExtra("IMAGE_LINK", url)).create().handleIntent();
        Robolectric.buildIntentService(ApplyWallService.class, new Intent(app, ApplyWallService.class).putExtra(NodeWallpaper.NODE_SERIALIZE, wall)).create().handleIntent();
        Settle.runHeldTasks();
    }

    /**
     * Turns IOException into AssertionError, so this can be called inside lambdas such as the
     * stream suppliers.
     */
    private static byte[] readBytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void longPressOnAWallpaperPopsItsMenuAndStartsTheChosenService() throws Exception {
        serve();
        GridView grid = openWallpapers();
        View cell = grid.getAdapter().getView(2, null, grid);
        // The long-click listener is called directly with a freshly built cell for position 2,
        // which is Forest.
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, 2, grid.getItemIdAtPosition(2));
        // performIdentifierAction returns true when the chosen item was handled.
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.download, 0));
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadImageService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://localhost:8040/walls/forest.png", download.getStringExtra("IMAGE_LINK"));

        // A second long press opens a new popup for the set-as choice.
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, 2, grid.getItemIdAtPosition(2));
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.set_as, 0));
        Intent apply = shadowOf(app).getNextStartedService();
        assertEquals(ApplyWallService.class.getName(), apply.getComponent().getClassName());
        assertEquals("Forest", ((NodeWallpaper) apply.getSerializableExtra(NodeWallpaper.NODE_SERIALIZE)).name);
    }

    private List<NodeCategory> broadcastCategories(String action) {
        // The service's broadcast is awaited, and the first recorded one is read.
        Settle.until(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(action, broadcast.getAction());
        @SuppressWarnings("unchecked")
        List<NodeCategory> categories = (ArrayList<NodeCategory>) broadcast.getSerializableExtra(NodeCategory.TAG);
        return categories;
    }

    @Test
    public void updateServiceFetchesCachesAndBroadcastsTheCategoriesAndFallsBackToTheCache() throws Exception {
        serve();
        Robolectric.buildIntentService(UpdateService.class, new Intent(app, UpdateService.class)).create().handleIntent();
        List<NodeCategory> categories = broadcastCategories(UpdateService.UPDATE_SERICE_INTENT_FILTER);
        // Categories keep the manifest's order.
        assertEquals(Arrays.asList("Nature", "Dark"), Arrays.asList(categories.get(0).name, categories.get(1).name));
        assertEquals(stub("manifest.json"), PreferenceHelper.getCachedJson(app, "Ponoco"));

        // With the server stopped, the cached manifest's categories are broadcast and kept.
        server.shutdown();
        server = null;
        // Earlier broadcasts are cleared, so broadcastCategories reads the new one at index 0.
        shadowOf(app).clearBroadcastIntents();
        Robolectric.buildIntentService(UpdateService.class, new Intent(app, UpdateService.class)).create().handleIntent();
        assertEquals("Dark", broadcastCategories(UpdateService.UPDATE_SERICE_INTENT_FILTER).get(1).name);
        assertEquals(stub("manifest.json"), PreferenceHelper.getCachedJson(app, "Ponoco"));
    }

    @Test
    public void loadFromCacheServiceBroadcastsTheCachedCategories() throws Exception {
        PreferenceHelper.writeNewJson(app, "Ponoco", stub("manifest.json"));
        Robolectric.buildIntentService(LoadFromCacheService.class, new Intent(app, LoadFromCacheService.class)).create().handleIntent();
        List<NodeCategory> categories = broadcastCategories(LoadFromCacheService.LOAD_CACHE_FILTER);
        assertEquals(3, categories.get(0).wallpaperList.size());
        assertEquals("Night", categories.get(1).wallpaperList.get(0).name);
    }

    @Test
    public void newWallsStoreGivesBackWhatWasWritten() {
        // A store that was never written returns the empty string, not null.
        assertEquals("", PreferenceHelper.getNewWallsJson(app));
        PreferenceHelper.writeNewWallsJson(app, "{\"walls\":[]}");
        assertEquals("{\"walls\":[]}", PreferenceHelper.getNewWallsJson(app));
    }

    @Test
    public void manifestParserReadsEveryFieldAndRefusesIncompleteJson() throws Exception {
        NodeWallpaper sunset = firstCategory().wallpaperList.get(0);
        assertEquals(Arrays.asList("Sunset", "http://localhost:8040/walls/sunset.png", "http://localhost:8040/thumbs/sunset.png", "Ponoco"),
                Arrays.asList(sunset.name, sunset.url, sunset.thumbUrl, sunset.author));
        // Three refusals: no categories key, a category without wallpapers, and a wallpaper
        // without thumbUrl and author.
        for (String refused : new String[]{"{}", "{\"categories\":[{\"name\":\"A\"}]}",
                "{\"categories\":[{\"name\":\"A\",\"wallpapers\":[{\"name\":\"x\",\"url\":\"u\"}]}]}"}) {
            try {
                new ManifestParser().getResults(new JSONObject(refused));
                fail("accepted " + refused);
            } catch (JSONException expected) {
                // refused
            }
        }
    }
}
