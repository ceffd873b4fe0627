package com.ralnovan.onlinethingyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String SONG1 = "ရေကစားမယ်";
    static final String LINK1 = "https://songfeed.example/songs/1.mp3";
    static final String LINK2 = "https://songfeed.example/songs/2.mp3";
    static Process feedServer;

    /** Starts the feed stand-in on its own posts: two thingyan songs, another post, a broken post. */
    @BeforeClass
    public static void startFeedServer() throws Exception {
        File posts = File.createTempFile("posts", ".txt");
        posts.deleteOnExit();
        Files.writeString(posts.toPath(), "thingyan\t{\"song\":[{\"songname\":\"" + SONG1 + "\",\"link\":\"" + LINK1
                + "\"},{\"songname\":\"Rain & Sun\",\"link\":\"" + LINK2 + "\"}]}\n"
                + "news\t{\"song\":[{\"songname\":\"Not a song\",\"link\":\"" + LINK2 + "\"}]}\n"
                + "thingyan\tno song list\n", StandardCharsets.UTF_8);
        feedServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/feed/FeedServer.java", posts.getPath()).inheritIO().start();
        for (int i = 0; i < 300; i++) {
            try (Socket socket = new Socket("127.0.0.1", 443)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopFeedServer() throws InterruptedException {
        feedServer.destroy();
        feedServer.waitFor();
    }

    /** Runs the main looper until the delayed start or stop of a song has closed its dialog. */
    static void idleUntilDismissed(ProgressDialog pd) throws InterruptedException {
        for (int i = 0; i < 200 && pd.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void startListsTheSongsOfThingyanPostsInTheAssetFont() throws Exception {
        MainActivity activity = RunApp.startApp();

        assertEquals("သင်္ကြန်သီချင်း", activity.getActionBar().getTitle().toString().trim());
        assertEquals(0xFF212121, activity.getWindow().getStatusBarColor());
        assertEquals(activity.typeface, Typeface.SERIF);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.lv.getAdapter().getCount(); i++) {
            View row = activity.lv.getAdapter().getView(i, null, activity.lv);
            TextView tv1 = row.findViewById(R.id.tv1);
            names.add(tv1.getText().toString());
            assertSame(activity.typeface, tv1.getTypeface());
        }
        assertEquals(List.of(SONG1, "Rain & Sun"), names);
    }

    @Test
    public void playButtonPlaysTheSongAndAgainStopsIt() throws Exception {
        MainActivity activity = RunApp.startApp();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(LINK1)),
                new ShadowMediaPlayer.MediaInfo(180000, 0));
        View row = activity.adapter.getView(0, null, activity.lv);

        row.findViewById(R.id.btnPlay).performClick();
        assertEquals("Loding...." + SONG1, shadowOf(activity.pd).getMessage());
        idleUntilDismissed(activity.pd);
        assertEquals("Playing " + SONG1, ShadowToast.getTextOfLatestToast());
        assertEquals("playing", activity.status);
        assertTrue(activity.mp.isPlaying());

        row.findViewById(R.id.btnPlay).performClick();
        assertEquals("Thanks for listening Myanmar Thingyan Song", shadowOf(activity.pd).getMessage());
        assertTrue(activity.pd.isShowing());
        idleUntilDismissed(activity.pd);
        assertEquals("stop", activity.status);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(activity.mp).getState());
    }

    @Test
    public void playButtonOnMediaThatCannotBePreparedToastsTheError() throws Exception {
        MainActivity activity = RunApp.startApp();
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity, Uri.parse(LINK2)),
                new IOException("unsupported media"));

        activity.adapter.getView(1, null, activity.lv).findViewById(R.id.btnPlay).performClick();
        idleUntilDismissed(activity.pd);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.lang.NullPointerException"));
        assertFalse(activity.pd.isShowing());
        assertEquals("stop", activity.status);
    }

    @Test
    public void downloadButtonWithStoragePermissionQueuesTheMp3() throws Exception {
        MainActivity activity = RunApp.startApp();
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(DownloadManager.class));

        activity.adapter.getView(0, null, activity.lv).findViewById(R.id.btnDownload).performClick();
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = activity.req;
        assertSame(request, downloads.getRequest(shadowOf(request).getId()));
        File folder = new File(Environment.getExternalStorageDirectory(), "သင်္ကြန်သီချင်း");
        assertEquals(new File(folder.getCanonicalFile(), SONG1 + ".mp3").getPath(),
                shadowOf(request).getDestination().getPath());
        assertEquals(LINK1, shadowOf(request).getUri().toString());
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED,
                shadowOf(request).getNotificationVisibility());

        activity.adapter.new Mp3DownloadListener("../x", 0).onClick(null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download Failed: "));
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void downloadButtonWithoutStoragePermissionAsksForIt() throws Exception {
        MainActivity activity = RunApp.startApp();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(DownloadManager.class));
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;

        activity.adapter.getView(1, null, activity.lv).findViewById(R.id.btnDownload).performClick();
        assertEquals(0, downloads.getRequestCount());
        assertEquals(List.of(storage), List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        activity.onRequestPermissionsResult(activity.storageRequestCode, storage, new int[] {denied, denied});
        assertEquals("Allow Stroge Permissin in Phone Setting", ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(storage[1], true);
        activity.onRequestPermissionsResult(activity.storageRequestCode, storage, new int[] {granted, denied});
        assertEquals("Storage Permission is need", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads.getRequestCount());

        activity.onRequestPermissionsResult(activity.storageRequestCode, storage, new int[] {granted, granted});
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloads.getRequestCount());
        assertSame(activity.req, downloads.getRequest(shadowOf(activity.req).getId()));
        assertEquals(LINK2, shadowOf(activity.req).getUri().toString());
    }

    @Test
    public void songRequestOpensTheFbAppElseTheSamePageOverHttps() throws Exception {
        MainActivity activity = RunApp.startApp();
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);

        activity.onOptionsItemSelected(menu.getItem(0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("fb://profile/100000000000000", intent.getDataString());

        Intent https = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/100000000000000"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(https, browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.onOptionsItemSelected(menu.getItem(0));
        assertEquals(https.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutShowsTheDeveloperUntilOkIsPressed() throws Exception {
        MainActivity activity = RunApp.startApp();
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);

        activity.onOptionsItemSelected(menu.getItem(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("About", shadowOf(dialog).getTitle().toString());
        assertEquals("This App is developed by \n\n Sample Dev", shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void adsLoadTheBannerAndShowTheInterstitialOnceLoaded() throws Exception {
        RunApp.startApp();

        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void playLinkOpensThePlayerScreenOnTheSongLink() throws Exception {
        MainActivity activity = RunApp.startApp();

        activity.adapter.new PlayLinkRunnable(0).run();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ULGSongPlayActivity player = Robolectric.buildActivity(ULGSongPlayActivity.class, intent).setup().get();
        assertEquals(LINK1, shadowOf(player.vv).getVideoURIString());
        assertTrue(player.vv.isPlaying());
    }
}
