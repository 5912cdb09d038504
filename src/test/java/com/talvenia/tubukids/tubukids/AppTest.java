/*
 * Base for Robolectric tests that run MainActivity against a local HTTP server answering Data API
 * requests from a TSV stub file. The server starts once per class, and its address goes into the
 * youtube.api.root system property before any activity is built. Each test routes AsyncTasks to a
 * paused executor, so background work runs only when settle() drains it. Helpers pick a category,
 * give the drawer time to slide, and reach the player held by the player fragment.
 */
package com.talvenia.tubukids.tubukids;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import com.google.android.youtube.player.StandInPlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Paths;
import java.time.Duration;

import dataapi.DataApiServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Starts the Data API replacement and MainActivity, as the app runs here. */
public abstract class AppTest
{
    static HttpServer server;
    PausedExecutorService background;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception
    {
        // Port 0 lets the system choose a free port, which is then read back to build the root
        // URL.
        server = DataApiServer.start(0, Paths.get("stubs/youtube-data.tsv"));
        System.setProperty("youtube.api.root", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer()
    {
        server.stop(0);
    }

    @Before
    public void startApp()
    {
        background = new PausedExecutorService();
        // Every AsyncTask.execute now queues on this executor, so tasks wait until settle() runs
        // them.
        ShadowPausedAsyncTask.overrideExecutor(background);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
    }

    @After
    public void reset()
    {
        // Restores the normal executor so the override doesn't carry over into the next test.
        ShadowPausedAsyncTask.reset();
    }

    /** Runs the background work and the main looper until both are idle. */
    void settle()
    {
        // One round can start more work: a category tap fetches titles, the titles create tabs,
        // and the tabs fetch pages. The loop repeats until no background task is left queued after
        // the main looper goes idle.
        do
        {
            background.runAll();
            shadowOf(getMainLooper()).idle();
        }
        while (background.hasQueuedTasks());
    }

    /** Lets the drawer slide: it moves only while the window draws. */
    void slideDrawer()
    {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty frames of 16 ms, just under one second of virtual time, drawing after each step so
        // the drawer's animation advances.
        for (int i = 0; i < 60; i++)
        {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    void pickCategory(int position)
    {
        GridView grid = (GridView)activity.findViewById(R.id.side_list_dialog);
        // The position is also passed as the item ID, matching the adapter's getItemId.
        grid.performItemClick(null, position, position);
        // Settles first so the category's requests finish, then lets the drawer slide.
        settle();
        slideDrawer();
    }

    StandInPlayer player()
    {
        return ((YouTubePlayerSupportFragment)activity.getSupportFragmentManager().findFragmentById(R.id.youtube_view)).player;
    }
}
