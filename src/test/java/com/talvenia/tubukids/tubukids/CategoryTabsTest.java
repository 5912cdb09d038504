/*
 * Runs the category flow end to end against the stub server: picking a category builds one tab per
 * playlist, each tab loads its videos into its list and into MainActivity's cache, and the player
 * receives cue and load requests. The assertions follow the stub file's data: the first category
 * has three playlists whose IDs hold a letter a, b or c at index 5, the second category has two,
 * and PLtk0a has 12 videos while the others have 3. Tab order is read back from MyApplication
 * rather than assumed, so tests look playlists up by ID.
 */
package com.talvenia.tubukids.tubukids;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.youtube.player.StandInPlayer;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dataapi.DataApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryTabsTest extends AppTest
{
    private String[] playlistIds() { return ((MyApplication)activity.getApplicationContext()).getvidList(); }

    /**
     * Child 0 of the sliding tab layout is the LinearLayout holding the tab TextViews.
     */
    private ViewGroup tabStrip() { return (ViewGroup)activity.mySlidingTabLayout.getChildAt(0); }

    private RecyclerView tabList(int position)
    {
        // getItem returns the kept fragment, so this is the tab's live list.
        RecyclerView list = (RecyclerView)((ViewPagerAdapter)activity.pager.getAdapter()).getItem(position).getView();
        // Measuring and laying out at 480x800 makes the RecyclerView bind rows, which
        // findViewHolderForAdapterPosition and the last-row callback depend on.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Shows the tab of the given playlist, with its first page loaded. */
    private int showPlaylist(String playlistId)
    {
        int position = Arrays.asList(playlistIds()).indexOf(playlistId);
        activity.pager.setCurrentItem(position);
        // Settling lets the newly shown tab's first page finish loading.
        settle();
        return position;
    }

    @Test
    public void pickingCategoryShowsBannerAndOneTabPerPlaylist()
    {
        // Expects the category's title in the action bar, a visible banner and three tabs. Each
        // tab's title ends in the 1-based place of its ID's letter in "abc", so an ID with b at
        // index 5 gets the suffix 2 whatever its tab position.
        pickCategory(0);
        assertEquals("동요", activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sitebanner_layout).getVisibility());
        assertEquals(3, tabStrip().getChildCount());
        for (int i = 0; i < 3; i++)
        {
            int n = "abc".indexOf(playlistIds()[i].charAt(5));
            assertEquals("동요 모음 " + (n + 1), ((TextView)tabStrip().getChildAt(i)).getText());
        }
    }

    @Test
    public void tabListsItsVideosFeedsTheCacheAndCuesThePlayer()
    {
        pickCategory(0);
        String first = playlistIds()[0];
        // Loading the current tab's first page cues that playlist on the player.
        assertEquals("cuePlaylist " + first, player().lastRequest);
        RecyclerView list = tabList(0);
        // After the first page, the list shows exactly as many rows as the cache holds.
        assertEquals(activity.Get_PlaylistItemListResponse(0).size(), list.getAdapter().getItemCount());
        // The first cached ID is built from the playlist's letter: for PLtk0a it is v0a00.
        assertEquals("v0" + first.charAt(5) + "00", activity.Get_PlaylistItemListResponse(0).get(0));
        assertEquals(first.equals("PLtk0a") ? 12 : 3, activity.Get_PlaylistItemTotalCount(0));
        assertEquals(first.equals("PLtk0a") ? "동요 1-1화" : "동요 " + ("abc".indexOf(first.charAt(5)) + 1) + "-1화",
                ((TextView)list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_title)).getText());
    }

    /**
     * PLtk0a's first page holds 10 videos; scrolling to row 9 and laying out again binds the last
     * row, which requests the second page. After settling, the list has 12 rows and cache index 11
     * holds v0a11.
     */
    @Test
    public void scrollingToTheEndLoadsTheNextPage()
    {
        pickCategory(0);
        int position = showPlaylist("PLtk0a");
        assertEquals(10, activity.Get_PlaylistItemListResponse(position).size());
        RecyclerView list = tabList(position);
        list.scrollToPosition(9);
        // The scroll takes effect on the next layout pass, which is when row 9 gets bound.
        tabList(position);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("v0a11", activity.Get_PlaylistItemListResponse(position).get(11));
        assertEquals(12, activity.Get_PlaylistItemTotalCount(position));
    }

    @Test
    public void tabDroppedByThePagerKeepsItsVideosWhenShownAgain()
    {
        pickCategory(0);
        // A copy, so the comparison below isn't against the same list object.
        List<String> firstTab = new ArrayList<>(activity.Get_PlaylistItemListResponse(0));
        // Moving two pages away goes past the pager's default offscreen limit of one, so tab 0's
        // view is destroyed; coming back gives the kept fragment a new view that reuses its loaded
        // items.
        activity.pager.setCurrentItem(2);
        settle();
        activity.pager.setCurrentItem(0);
        settle();
        assertEquals(firstTab, activity.Get_PlaylistItemListResponse(0));
        assertEquals(firstTab.size(), tabList(0).getAdapter().getItemCount());
    }

    @Test
    public void tappingVideoPlaysThePlaylistFromIt()
    {
        pickCategory(0);
        int position = showPlaylist("PLtk0b");
        // Tapping row 2 of PLtk0b's tab is expected to load that playlist from index 2 at second
        // 0.
        tabList(position).findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("loadPlaylist PLtk0b 2 0", player().lastRequest);
    }

    @Test
    public void tappingTabTitleShowsItsPage()
    {
        pickCategory(0);
        // A tap on a title moves the pager and marks that title.
        tabStrip().getChildAt(2).performClick();
        assertEquals(2, activity.pager.getCurrentItem());
        assertTrue(tabStrip().getChildAt(2).isSelected());
        // Changing the page in code also marks the tab, through the page-change listener.
        activity.pager.setCurrentItem(1);
        assertTrue(tabStrip().getChildAt(1).isSelected());
    }

    @Test
    public void nextWithShuffleOnPicksRandomVideoAndEndStartsAgain()
    {
        // Shuffle is turned on before any tab has data.
        CommonSharedPreferences.savePreferencesBooleanData(activity, MainActivity.SETTING_NAME, "shuffle", true);
        ((GridView)activity.findViewById(R.id.side_list_dialog)).performItemClick(null, 0, 0);
        // Only the main looper runs here, not the paused executor, so no playlist data has arrived
        // when onNext is called, and the player is expected to receive no request.
        shadowOf(getMainLooper()).idle();
        player().playlistEventListener.onNext();
        assertEquals("", player().lastRequest);
        CommonSharedPreferences.savePreferencesBooleanData(activity, MainActivity.SETTING_NAME, "shuffle", false);
        // Now the held background work runs and the first category's tabs load.
        settle();
        slideDrawer();
        int position = showPlaylist("PLtk0a");
        tabList(position).findViewHolderForAdapterPosition(0).itemView.performClick();
        StandInPlayer player = player();
        player.playlistEventListener.onNext();
        // With shuffle off, onNext after tapping row 0 leaves the request at index 0.
        assertEquals("loadPlaylist PLtk0a 0 0", player.lastRequest);

        CommonSharedPreferences.savePreferencesBooleanData(activity, MainActivity.SETTING_NAME, "shuffle", true);
        // With shuffle on, every onNext must stay within PLtk0a and pick an index below its total
        // of 12.
        for (int i = 0; i < 20; i++)
        {
            player.playlistEventListener.onNext();
            String[] request = player.lastRequest.split(" ");
            assertEquals("PLtk0a", request[1]);
            assertTrue(Integer.parseInt(request[2]) < activity.Get_PlaylistItemTotalCount(position));
        }

        // Ending v0a00 is expected to load index 1, and ending v0a05 to load index 0.
        player.stateChangeListener.onLoaded("v0a00");
        player.stateChangeListener.onVideoEnded();
        assertEquals("loadPlaylist PLtk0a 1 0", player.lastRequest);
        player.stateChangeListener.onLoaded("v0a05");
        player.stateChangeListener.onVideoEnded();
        assertEquals("loadPlaylist PLtk0a 0 0", player.lastRequest);
    }

    @Test
    public void playerErrorShowsMessageAndRecoverableFailureStartsAgain()
    {
        pickCategory(0);
        // A player error is expected to show its reason's name as a toast.
        player().stateChangeListener.onError(YouTubePlayer.ErrorReason.NETWORK_ERROR);
        assertEquals("NETWORK_ERROR", ShadowToast.getTextOfLatestToast());

        // A NETWORK_ERROR initialisation failure shows no dialog, while SERVICE_MISSING shows one.
        activity.onInitializationFailure(null, YouTubeInitializationResult.NETWORK_ERROR);
        assertNull(ShadowDialog.getLatestDialog());
        StandInPlayer before = player();
        activity.onInitializationFailure(null, YouTubeInitializationResult.SERVICE_MISSING);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Request code 1 and result code 0, with no data, are expected to start the player again,
        // so a different player instance appears that still reports errors.
        activity.onActivityResult(1, 0, null);
        settle();
        assertNotSame(before, player());
        player().stateChangeListener.onError(YouTubePlayer.ErrorReason.NOT_PLAYABLE);
        assertEquals("NOT_PLAYABLE", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickingAnotherCategoryReplacesTabsAndEmptiesCaches()
    {
        pickCategory(0);
        // Showing tab 2 makes it load, so its cache is non-empty before the category changes.
        activity.pager.setCurrentItem(2);
        settle();
        assertTrue(activity.Get_PlaylistItemListResponse(2).size() > 0);
        // The second category has two playlists, so position 2's cache must end up empty and every
        // ID at position 0 must come from category 1, with prefix v1.
        pickCategory(1);
        assertEquals(2, tabStrip().getChildCount());
        assertEquals(0, activity.Get_PlaylistItemListResponse(2).size());
        for (String id : activity.Get_PlaylistItemListResponse(0))
            assertTrue(id.startsWith("v1"));
    }

    @Test
    public void unknownPlaylistsShowNoTabs() throws Exception
    {
        // An empty stub file, so the server knows no playlists.
        Path empty = Files.createTempFile("no-playlists", ".tsv");
        com.sun.net.httpserver.HttpServer unknown = DataApiServer.start(0, empty);
        System.setProperty("youtube.api.root", "http://127.0.0.1:" + unknown.getAddress().getPort() + "/");
        try
        {
            // Builds a second activity now that the property points at the empty server; the one
            // from @Before used the shared server.
            startApp();
            pickCategory(0);
            // No playlists come back, so the pager has no pages and the strip has no tabs.
            assertEquals(0, activity.pager.getAdapter().getCount());
            assertEquals(0, tabStrip().getChildCount());
        }
        finally
        {
            unknown.stop(0);
            // Points the property back at the shared server so later tests in this class use it
            // again.
            System.setProperty("youtube.api.root", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
    }

    @Test
    public void siteBannerOpensHttpLinkAfterInterstitialAndIgnoresOthers()
    {
        // Category 0's banner link is expected to open through ACTION_VIEW once the interstitial
        // step has run.
        pickCategory(0);
        activity.findViewById(R.id.sitebanner_title).performClick();
        settle();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://www.example.com/"), link.getData());

        pickCategory(1);
        // Cleared so that a stale intent can't satisfy the null check below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity.findViewById(R.id.sitebanner_title).performClick();
        settle();
        // Category 1's banner is expected to start no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
