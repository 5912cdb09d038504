/*
 * Robolectric tests of YoutubePlayerService and of the controller it gives MainActivity. Creating
 * the service must add a WebView overlay through the WindowManager and set
 * activity.m_YoutubeWebViewController, whose playNow calls become YouTube embed URLs in that
 * WebView; destroying the service must remove the overlay. Overlays are read from the
 * WindowManager shadow's list of added views, and service starts from the application shadow's
 * queue. The @After hook destroys any service a test leaves running, so that its overlay does not
 * carry over into later tests.
 */
package com.talvenia.tubukids.tubukids;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;

import com.talvenia.tubukids.tubukids.youtubewebview.VideoItem;
import com.talvenia.tubukids.tubukids.youtubewebview.YoutubePlayerService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YoutubePlayerServiceTest extends AppTest
{
    private ServiceController<YoutubePlayerService> service;

    /**
     * The service's overlay is added to the window manager, not to any activity layout, so it can
     * be found only in the views the shadow records.
     */
    private List<View> overlays()
    {
        WindowManager wm = (WindowManager)RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl)org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
    }

    /**
     * Gives the first WebView overlay, or null when there is none, which is how the tests tell
     * that the overlay was removed.
     */
    private WebView overlayWebView()
    {
        for (View view : overlays())
            if (view instanceof WebView)
                return (WebView)view;
        return null;
    }

    private VideoItem item(String id, int startSeconds)
    {
        VideoItem item = new VideoItem();
        item.setId(id);
        item.setStartSeconds(startSeconds);
        return item;
    }

    @After
    public void stopService()
    {
        if (service != null)
            service.destroy();
    }

    @Test
    public void serviceShowsOverlayAndHandsItsControllerToMainActivity()
    {
        service = Robolectric.buildService(YoutubePlayerService.class).create();
        assertNotNull(overlayWebView());
        assertNotNull(activity.m_YoutubeWebViewController);

        activity.m_YoutubeWebViewController.playNow(item("v0a03", 83));
        // A single item puts its id in the path, autoplay=1, and its startSeconds (83) as start.
        assertEquals("https://www.youtube.com/embed/v0a03?autoplay=1&start=83", shadowOf(overlayWebView()).getLastLoadedUrl());

        final int[] changes = { 0 };
        // Each data-set change the controller sends to this adapter increments changes[0].
        ArrayAdapter<String> queueAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        queueAdapter.registerDataSetObserver(new DataSetObserver() { @Override public void onChanged() { changes[0]++; } });
        activity.m_YoutubeWebViewController.setPlaybackQueueAdapter(queueAdapter);
        // For a list, the first item gives the path id and start (12), and the rest are joined
        // into playlist; their own start values (0) do not appear in the URL.
        activity.m_YoutubeWebViewController.playNow(Arrays.asList(item("v0a01", 12), item("v0a02", 0), item("v0a03", 0)));
        assertEquals("https://www.youtube.com/embed/v0a01?autoplay=1&start=12&playlist=v0a02,v0a03", shadowOf(overlayWebView()).getLastLoadedUrl());
        // Playing a list must notify the queue adapter exactly once.
        assertEquals(1, changes[0]);

        service.destroy();
        // Set to null so that the @After hook does not destroy the service a second time.
        service = null;
        assertNull(overlayWebView());
    }

    @Test
    public void checkServiceAndStartStartsItOnlyOnce()
    {
        YoutubePlayerService.checkServiceAndStart(activity);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(YoutubePlayerService.class.getName(), started.getComponent().getClassName());

        // A recorded start does not create the service, so it is built here from that intent; the
        // second check must then find it running and queue no new start.
        service = Robolectric.buildService(YoutubePlayerService.class, started).create();
        YoutubePlayerService.checkServiceAndStart(activity);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void homeKeyWithMiniViewOffStartsNothing()
    {
        // A close-system-dialogs broadcast with reason homekey, as sent when the home key is
        // pressed.
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        // Checks that a receiver is registered, so dropping the registration fails the test
        // instead of passing silently.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(home));
        RuntimeEnvironment.getApplication().sendBroadcast(home);
        // Broadcasts reach receivers only when the main looper runs.
        shadowOf(getMainLooper()).idle();
        // With the mini view off, the home key must neither start the service nor create a
        // controller.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertNull(activity.m_YoutubeWebViewController);
    }
}
