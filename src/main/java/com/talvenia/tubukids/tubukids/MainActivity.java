/*
 * Hosts the main screen: a side grid of channels, a tabbed pager of playlists fetched through the
 * YouTube Data API, an embedded YouTube player, banner and interstitial ads, and a home-key
 * handoff to YoutubePlayerService and m_YoutubeWebViewController. Choosing a channel in
 * Setting_SideView calls Setting_YoutubeList, which builds the API client and player once, loads
 * that channel's playlist ids and site banner, and rebuilds the pager when the titles arrive.
 * Set_PlaylistItemListResponse stores video ids and totals in ten per-tab slots. The player
 * callbacks, shuffle and the home-key handoff read these slots back by the pager's current index.
 * strYoutubeID and m_strPlayListsID hold the playing video and playlist shared by all those paths.
 */
package com.talvenia.tubukids.tubukids;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvenia.tubukids.tubukids.youtube.GetPlaylistTitlesAsyncTask;
import com.talvenia.tubukids.tubukids.youtube.PlaylistCardAdapter;
import com.talvenia.tubukids.tubukids.youtube.PlaylistVideos;
import com.talvenia.tubukids.tubukids.youtubewebview.PlaybackController;
import com.talvenia.tubukids.tubukids.youtubewebview.VideoItem;
import com.talvenia.tubukids.tubukids.youtubewebview.YoutubePlayerService;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, YouTubePlayer.OnInitializedListener
{
    /**
     * Name of the preference file that every CommonSharedPreferences call in this class reads and
     * writes. It holds shuffle, start channel, start video and the flags reset in onCreate.
     */
    public static final String SETTING_NAME = "settings";

    private static final int REQ_CODE_OVERLAY_PERMISSION = 100;

    public Activity Main_Activity;
    /**
     * Static handle to the most recently created instance. Setting_YoutubeList passes it to
     * Picasso when loading the site banner image.
     */
    public static Context mContext;

    /**
     * True while the device is in landscape and false in portrait, as set by
     * onConfigurationChanged.
     */
    private boolean     m_bConfiguration = false;
    ViewPager           pager;
    MySlidingTabLayout  mySlidingTabLayout;
    /**
     * Toast from the first back press. onBackPressed cancels it on the confirming second press.
     */
    private Toast       My_BackToast;

    /**
     * Data API client, which stays null until the first channel is chosen. While it is still null,
     * the drawer reopens itself each time it closes.
     */
    YouTube mYoutubeDataApi = null;
    private final GsonFactory mJsonFactory = new GsonFactory();
    private final HttpTransport mTransport = AndroidHttp.newCompatibleTransport();


    private static final int SPINNER_ITEM_DROPDOWN_LAYOUT_ID = android.R.layout.simple_spinner_dropdown_item;
    private static final int SPINNER_ITEM_LAYOUT_ID = android.R.layout.simple_spinner_item;


    /**
     * Gates the home-key handoff, the service start in onStart and the queue reset in onDestroy.
     * onCreate leaves it false when the miniview setting is off.
     */
    private boolean m_bYoutubeMiniView = false;


    private Spinner mPlaylistSpinner;
    /**
     * Playlist ids of the chosen channel. Setting_YoutubeList shuffles them in place before
     * fetching titles and hands them to MyApplication for the tabs.
     */
    private ArrayList<String> mPlaylistTitles;
    private String[] mPlaylistIds;
    private PlaylistVideos mPlaylistVideos;

    /**
     * Video ids cached per pager tab: list _1 belongs to tab index 0, and so on up to _10 for
     * index 9. Set_PlaylistItemListResponse appends to them, and only a channel switch in the side
     * grid clears them.
     */
    private List<String> m_check_videoIds_1 = new ArrayList<>();
    private List<String> m_check_videoIds_2 = new ArrayList<>();
    private List<String> m_check_videoIds_3 = new ArrayList<>();
    private List<String> m_check_videoIds_4 = new ArrayList<>();
    private List<String> m_check_videoIds_5 = new ArrayList<>();
    private List<String> m_check_videoIds_6 = new ArrayList<>();
    private List<String> m_check_videoIds_7 = new ArrayList<>();
    private List<String> m_check_videoIds_8 = new ArrayList<>();
    private List<String> m_check_videoIds_9 = new ArrayList<>();
    private List<String> m_check_videoIds_10 = new ArrayList<>();

    /**
     * Total video counts per tab, using the same index mapping as the id lists. onNext draws its
     * shuffle index from these, and each store overwrites the old value rather than adding to it.
     */
    private int m_check_videosTotalCount_1 = 0;
    private int m_check_videosTotalCount_2 = 0;
    private int m_check_videosTotalCount_3 = 0;
    private int m_check_videosTotalCount_4 = 0;
    private int m_check_videosTotalCount_5 = 0;
    private int m_check_videosTotalCount_6 = 0;
    private int m_check_videosTotalCount_7 = 0;
    private int m_check_videosTotalCount_8 = 0;
    private int m_check_videosTotalCount_9 = 0;
    private int m_check_videosTotalCount_10 = 0;

    /**
     * Playlist id currently loaded in the player, empty when there is none. onVideoEnded only
     * restarts a playlist when this is non-empty.
     */
    public String m_strPlayListsID = "";

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private PlaylistCardAdapter mPlaylistCardAdapter;
    private Switch m_SwitchSetting_Miniview;

    private SideBar_ListviewAdapter mSide_Adapter = null;
    private GridView mSide_List;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Key and values of the reason extra that comes with ACTION_CLOSE_SYSTEM_DIALOGS. Only the
     * home-key value triggers work in the receiver below.
     */
    static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    static final String SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS = "globalactions";
    static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    // 애드몹
    AdRequest adRequest_Banner;
    AdRequest adRequest_Big;
    InterstitialAd interstitial;

    /**
     * Receives the close-system-dialog broadcasts registered in onCreate. On a home press, it acts
     * only when miniview is on, overlay drawing is allowed and the embedded player is playing. It
     * then starts the player service and hands the current queue over to
     * m_YoutubeWebViewController.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();

            if ( action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);

                if (reason != null)
                {
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY))
                    {
                        boolean _bCanOverlay = true;

                        // Before Android M overlay drawing needs no runtime grant, so _bCanOverlay
                        // stays true there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {
                            if (!Settings.canDrawOverlays(Main_Activity))
                                _bCanOverlay = false;
                        }

                        if (m_bYoutubeMiniView && _bCanOverlay == true)
                        {
                            if (m_MyYouTubePlayer != null && m_MyYouTubePlayer.isPlaying() == true)
                            {
                                YoutubePlayerService.checkServiceAndStart(Main_Activity);
                                Toast.makeText(Main_Activity, "재생중이던 영상을 불러오고있습니다", Toast.LENGTH_LONG).show();

                                List<String> _videoIds = null;
                                // Uses the cached ids of the tab now showing. Tabs past index 9
                                // yield null, which falls through to the single-video branch.
                                _videoIds = Get_PlaylistItemListResponse(pager.getCurrentItem());

                                if (_videoIds != null && _videoIds.size() > 0)
                                {
                                    // Builds the queue from the playing video to the end of the
                                    // cached list, skipping everything before it. Example: ids [a,
                                    // b, c, d] with c playing at 95,400 ms give item c starting at
                                    // 95 s, followed by d from its start. If strYoutubeID is not
                                    // in the list, the flag never turns on and vl stays empty.
                                    boolean bPlayingFound = false;
                                    ArrayList<VideoItem> vl = new ArrayList<>();
                                    for (int i = 0; i < _videoIds.size(); i++)
                                    {
                                        if (_videoIds.get(i).equals(strYoutubeID))
                                            bPlayingFound = true;

                                        if (bPlayingFound == true)
                                        {
                                            VideoItem _videoItem = new VideoItem();
                                            _videoItem.setTitle("");
                                            _videoItem.setChannelTitle("");
                                            _videoItem.setDescription("");

                                            _videoItem.setId(_videoIds.get(i));

                                            // Only the playing video resumes part-way through. The
                                            // integer division truncates milliseconds to whole
                                            // seconds.
                                            if (_videoIds.get(i).equals(strYoutubeID))
                                                _videoItem.setStartSeconds(m_MyYouTubePlayer.getCurrentTimeMillis() / 1000);
                                            vl.add(_videoItem);
                                        }
                                    }
                                    m_YoutubeWebViewController.playNow(vl);
                                }
                                else
                                {
                                    // With no cached ids, only the playing video is handed over,
                                    // at its current position.
                                    VideoItem _videoItem = new VideoItem();
                                    _videoItem.setId(strYoutubeID);
                                    _videoItem.setStartSeconds(m_MyYouTubePlayer.getCurrentTimeMillis() / 1000);
                                    m_YoutubeWebViewController.playNow(_videoItem);
                                }
                            }

                        }
                        else if (m_bYoutubeMiniView && _bCanOverlay != true)
                        {
                            if (m_MyYouTubePlayer != null && m_MyYouTubePlayer.isPlaying() == true)
                            {
                            }
                        }
                    }
                    else if ( reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS))
                    {
                    }
                }
            }
        }
    };


    public PlaybackController           m_YoutubeWebViewController;
    /**
     * Mirrors the player's full-screen state through its listener, so that onBackPressed can leave
     * full screen before doing anything else.
     */
    private boolean                     m_MyYouTube_fullScreen;
    /**
     * Embedded player. It is null until onInitializationSuccess stores it after a fresh,
     * non-restored initialization.
     */
    private YouTubePlayer               m_MyYouTubePlayer;
    public DrawerLayout navigationDrawer;

    private static final int RECOVERY_DIALOG_REQUEST = 1;
    /**
     * Time of the last back press that showed the exit toast. The starting value 0 makes the very
     * first press always count as the first of a pair.
     */
    private long    My_BackKeyPressedTime = 0;

    /**
     * Id of the video the player last loaded, fed by onLoaded and the Start_ methods. The home-key
     * handoff and onVideoEnded compare cached ids against it.
     */
    private String strYoutubeID = "";


    /**
     * Builds the screen: ads SDK, splash activity, full-screen window, toolbar and drawer toggle,
     * a drawer as wide as the display, the shuffle button, the side channel grid, the banner ad
     * and the home-key receiver. No playlist is loaded here. Instead the drawer is opened so the
     * user picks a channel, which triggers Setting_YoutubeList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, getString(R.string.admob_appid));

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The splash activity is launched on top while this activity keeps building its own layout
        // underneath.
        startActivity(new Intent(getApplicationContext(), SplashScreenActivity.class));

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);    //액션 바의 뒤로 가기 버튼 설정

        Main_Activity = this;
        mContext = this;

        navigationDrawer    = (DrawerLayout)findViewById(R.id.drawer_layout);
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, navigationDrawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        navigationDrawer.addDrawerListener(toggle);
        toggle.syncState();

        final NavigationView navigationView = (NavigationView)findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        pager = (ViewPager)findViewById(R.id.viewpager);

        mySlidingTabLayout = (MySlidingTabLayout)findViewById(R.id.Mysliding_tabs);

        mySlidingTabLayout.setCustomTabColorizer(new MySlidingTabLayout.TabColorizer()
        {
            @Override
            public int getIndicatorColor(int position)
            {
                return Color.BLACK;
            }
        });
        m_SwitchSetting_Miniview = (Switch)findViewById(R.id.miniview_switch);

        m_YoutubeWebViewController = null;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Widens the navigation drawer to the full display width in pixels, so the channel grid
        // covers the screen while it is open.
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams)navigationView.getLayoutParams();
        params.width = metrics.widthPixels;
        navigationView.setLayoutParams(params);

        navigationDrawer.addDrawerListener(new DrawerLayout.DrawerListener()
        {
            @Override
            public void onDrawerSlide(@NonNull View view, float slideOffset)
            {
            }

            @Override
            public void onDrawerOpened(@NonNull View view)
            {
            }

            @Override
            public void onDrawerClosed(@NonNull View view)
            {
                // Closing the drawer before any channel has been picked shows an error toast and
                // reopens it. The API client and player only exist after Setting_YoutubeList has
                // run.
                if (mYoutubeDataApi == null)
                {
                    Toast.makeText(getApplicationContext(), getString(R.string.side_menu_null_error), Toast.LENGTH_LONG).show();
                    navigationDrawer.openDrawer(Gravity.START);
                }
            }

            @Override
            public void onDrawerStateChanged(int i)
            {
            }
        });


        // 셔플
        final AppCompatButton button_shuffle = (AppCompatButton)findViewById(R.id.shuffle_button);
        // The button background reflects the stored shuffle flag at start. Each click reads the
        // flag again, flips it, swaps the drawable and shows the matching toast.
        boolean _bShuffle = CommonSharedPreferences.getPreferencesBooleanData(Main_Activity, SETTING_NAME, "shuffle", false);
        if (_bShuffle == false) button_shuffle.setBackground(getResources().getDrawable(R.drawable.shuffle));
        else button_shuffle.setBackground(getResources().getDrawable(R.drawable.shuffle_press));

        button_shuffle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                boolean _bShuffle = CommonSharedPreferences.getPreferencesBooleanData(Main_Activity, SETTING_NAME, "shuffle", false);

                if (_bShuffle == false)
                {
                    button_shuffle.setBackground(getResources().getDrawable(R.drawable.shuffle_press));
                    CommonSharedPreferences.savePreferencesBooleanData(Main_Activity, SETTING_NAME, "shuffle", true);
                    Toast.makeText(getApplicationContext(), getString(R.string.shuffle_button_text_1), Toast.LENGTH_LONG).show();
                }
                else
                {
                    button_shuffle.setBackground(getResources().getDrawable(R.drawable.shuffle));
                    CommonSharedPreferences.savePreferencesBooleanData(Main_Activity, SETTING_NAME, "shuffle", false);
                    Toast.makeText(getApplicationContext(), getString(R.string.shuffle_button_text_2), Toast.LENGTH_LONG).show();
                }
            }
        });
        AppCompatButton button_vdown = (AppCompatButton)findViewById(R.id.vdown_button);
        button_vdown.setVisibility(View.GONE);

        // These values are written on every launch, so earlier stored values for these keys do not
        // survive a restart. The download button stays hidden, matching is_downbutton 0.
        CommonSharedPreferences.savePreferencesIntData( getApplicationContext(), SETTING_NAME, "ad_rate_1", 100);
        CommonSharedPreferences.savePreferencesIntData( getApplicationContext(), SETTING_NAME, "ad_rate_2", 0);
        CommonSharedPreferences.savePreferencesStringData( getApplicationContext(), SETTING_NAME, "mp3_api", "");
        CommonSharedPreferences.savePreferencesStringData( getApplicationContext(), SETTING_NAME, "video_api", "");
        CommonSharedPreferences.savePreferencesBooleanData( getApplicationContext(), SETTING_NAME, "nis_Miniview", false);

        CommonSharedPreferences.savePreferencesIntData( getApplicationContext(), SETTING_NAME, "is_downbutton", 0);
        button_vdown.setVisibility(View.GONE);

        Setting_SideView();
        navigationDrawer.openDrawer(Gravity.START);

        // The ad slot stays hidden until AdLoadedListener moves the loaded banner into it.
        LinearLayout adView = (LinearLayout)findViewById(R.id.adView);
        adView.setVisibility(View.GONE);

        // The banner shows in the ad slot once it has loaded, in place of the slot's web view.
        Bundle extras = new Bundle();
        // Each ad request in this class asks for child-directed treatment and a G maximum content
        // rating through the AdMob network extras.
        extras.putString("max_ad_content_rating", "G");
        adRequest_Banner = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .tagForChildDirectedTreatment(true)
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        AdView bannerView = new AdView(this);
        bannerView.setAdSize(AdSize.BANNER);
        bannerView.setAdUnitId(getString(R.string.admob_banner));
        bannerView.setAdListener(new AdLoadedListener(this, adView, bannerView, (WebView)findViewById(R.id.ad_webview)));
        bannerView.loadAd(adRequest_Banner);

        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(mBroadcastReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        // Reads back the flag saved as false a few lines above, so this branch runs on launch and
        // hides the whole miniview settings row.
        boolean _bnis_Miniview = CommonSharedPreferences.getPreferencesBooleanData(getApplicationContext(), SETTING_NAME, "nis_Miniview", false);
        if (_bnis_Miniview == false)
        {
            m_SwitchSetting_Miniview.setVisibility(View.GONE);

            TextView tvT = (TextView)findViewById(R.id.miniview_switch_text);
            tvT.setVisibility(View.GONE);

            m_bYoutubeMiniView = false;

            TextView tv = (TextView)findViewById(R.id.setting_text);
            tv.setVisibility(View.GONE);

            LinearLayout l = (LinearLayout) findViewById(R.id.miniview_switch_layout);
            l.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the Data API client and initializes the player fragment. The null check on the client
     * stops later channel switches from repeating both steps. Player setup finishes asynchronously
     * in onInitializationSuccess or onInitializationFailure. The root URL comes from the
     * youtube.api.root system property and defaults to the library's standard root.
     */
    private void YoutubeAPI_init()
    {
        if (mYoutubeDataApi == null)
        {
            mYoutubeDataApi = new YouTube.Builder(mTransport, mJsonFactory, null).setApplicationName("YouTubePlaylist").setRootUrl(System.getProperty("youtube.api.root", YouTube.DEFAULT_ROOT_URL)).build();

            YouTubePlayerSupportFragment playerFrag = (YouTubePlayerSupportFragment)getSupportFragmentManager().findFragmentById(R.id.youtube_view);
            playerFrag.initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    /**
     * Loads a channel from its key, sub_0 to sub_10. It picks the playlist-id and site-banner
     * arrays and shows or hides the site banner. It then fetches the playlist titles and rebuilds
     * the pager tabs from them. A key outside that set leaves mPlaylistIds as it was.
     */
    public void Setting_YoutubeList( String _strKey )
    {
        YoutubeAPI_init();
        String strSitebanner_List[] = new String[3];

        if ( _strKey.equals("sub_0") == true )
        {
            mPlaylistIds = this.getResources().getStringArray(R.array.sub_0);
            strSitebanner_List = this.getResources().getStringArray(R.array.sub_0_site);
        }
        else if ( _strKey.equals("sub_1") == true )
        {
            mPlaylistIds = this.getResources().getStringArray(R.array.sub_1);
            strSitebanner_List = this.getResources().getStringArray(R.array.sub_1_site);
        }
        else if ( _strKey.equals("sub_2") == true )
        {
            mPlaylistIds = this.getResources().getStringArray(R.array.sub_2);
            strSitebanner_List = this.getResources().getStringArray(R.array.sub_2_site);
        }
        else if ( _strKey.equals("sub_3") == true )
        {
            mPlaylistIds = this.getResources().getStringArray(R.array.sub_3);
            strSitebanner_List = this.getResources().getStringArray(R.array.sub_3_site);
        }
        else if ( _strKey.equals("sub_4") == true )
        {
            mPlaylistIds = this.getResources().getStringArray(R.array.sub_4);
            strSitebanner_List = this.getResources().getStringArray(R.array.sub_4_site);
        }
        else if ( _strKey.equals("sub_5") == true )
        {
            mPlaylistIds = this.getResources().getStringArray(R.array.sub_5);
            strSitebanner_List = this.getResources().getStringArray(R.array.sub_5_site);
        }
        else if ( _strKey.equals("sub_6") == true )
        {
            mPlaylistIds = this.getResources().getStringArray(R.array.sub_6);
            strSitebanner_List = this.getResources().getStringArray(R.array.sub_6_site);
        }
        else if ( _strKey.equals("sub_7") == true )
        {
            mPlaylistIds = this.getResources().getStringArray(R.array.sub_7);
            strSitebanner_List = this.getResources().getStringArray(R.array.sub_7_site);
        }
        else if ( _strKey.equals("sub_8") == true )
        {
            mPlaylistIds = this.getResources().getStringArray(R.array.sub_8);
            strSitebanner_List = this.getResources().getStringArray(R.array.sub_8_site);
        }
        else if ( _strKey.equals("sub_9") == true )
        {
            mPlaylistIds = this.getResources().getStringArray(R.array.sub_9);
            strSitebanner_List = this.getResources().getStringArray(R.array.sub_9_site);
        }
        else if ( _strKey.equals("sub_10") == true )
        {
            mPlaylistIds = this.getResources().getStringArray(R.array.sub_10);
            strSitebanner_List = this.getResources().getStringArray(R.array.sub_10_site);
        }
        // Arrays.asList is backed by the array, so this shuffles mPlaylistIds itself and the tab
        // order differs between loads.
        Collections.shuffle(Arrays.asList(mPlaylistIds));

        ImageView sitebanner_image = (ImageView)findViewById(R.id.sitebanner_image);
        TextView _tvSitebanner_Text = (TextView)findViewById(R.id.sitebanner_title);
        RelativeLayout sitebanner_layout = (RelativeLayout)findViewById(R.id.sitebanner_layout);

        // The site array must hold exactly three entries: image URL, title text and link URL. Any
        // other length hides the banner area.
        if ( strSitebanner_List != null && strSitebanner_List.length == 3 )
        {
            // An empty image URL hides only the image; the title and link still apply.
            if ( strSitebanner_List[0].isEmpty() == false )
            {
                Picasso.with(mContext).load(strSitebanner_List[0]).fit().centerCrop().placeholder(R.mipmap.ic_launcher).into(sitebanner_image);
                sitebanner_image.setVisibility(View.VISIBLE);
            }
            else sitebanner_image.setVisibility(View.GONE);

            _tvSitebanner_Text.setText(strSitebanner_List[1]);
            _tvSitebanner_Text.setVisibility(View.VISIBLE);

            final String strSitebanner_Url = strSitebanner_List[2];

            sitebanner_image.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A link without http is ignored. Otherwise a cancelable spinner shows while
                    // an interstitial loads. The link opens after the ad is closed or if it fails
                    // to load, so the user reaches it either way.
                    if ( strSitebanner_Url.contains("http") == false )
                        return;


                    final ProgressDialog pd = new ProgressDialog(Main_Activity);
                    pd.setMessage("AD Loading");
                    pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    pd.setIndeterminate(true);
                    pd.setCancelable(true);
                    pd.show();

                    Bundle extras = new Bundle();
                    extras.putString("max_ad_content_rating", "G");

                    adRequest_Big = new AdRequest.Builder()
                            .addTestDevice("YOUR_TEST_DEVICE_ID")
                            .tagForChildDirectedTreatment(true)
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();

                    interstitial = new InterstitialAd(getApplicationContext());
                    interstitial.setAdUnitId(getString(R.string.admob_popup));
                    // Each click builds a fresh request and interstitial into the shared
                    // adRequest_Big and interstitial fields.
                    interstitial.setAdListener(
                            new AdListener()
                            {
                                @Override
                                public void onAdClosed()
                                {
                                    if (pd.isShowing()) pd.dismiss();
                                    Intent i = new Intent( Intent.ACTION_VIEW );
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    i.setData(Uri.parse(strSitebanner_Url));
                                    startActivity(i);
                                }
                                @Override
                                public void onAdLoaded()
                                {
                                    // Every dismiss is guarded by isShowing, since the user may
                                    // already have cancelled the cancelable dialog.
                                    if (pd.isShowing()) pd.dismiss();
                                    interstitial.show();
                                }

                                @Override
                                public void onAdFailedToLoad(int i)
                                {
                                    super.onAdFailedToLoad(i);

                                    if (pd.isShowing()) pd.dismiss();
                                    Intent i2 = new Intent( Intent.ACTION_VIEW );
                                    i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    i2.setData(Uri.parse(strSitebanner_Url));
                                    startActivity(i2);
                                }
                            }
                    );
                    interstitial.loadAd(adRequest_Big);
                }
            });

            // The title text behaves exactly like the image: the same http check, spinner,
            // interstitial and link opening.
            _tvSitebanner_Text.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if ( strSitebanner_Url.contains("http") == false )
                        return;

                    final ProgressDialog pd = new ProgressDialog(Main_Activity);
                    pd.setMessage("AD Loading");
                    pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    pd.setIndeterminate(true);
                    pd.setCancelable(true);
                    pd.show();

                    Bundle extras = new Bundle();
                    extras.putString("max_ad_content_rating", "G");

                    adRequest_Big = new AdRequest.Builder()
                            .addTestDevice("YOUR_TEST_DEVICE_ID")
                            .tagForChildDirectedTreatment(true)
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();

                    interstitial = new InterstitialAd(getApplicationContext());
                    interstitial.setAdUnitId(getString(R.string.admob_popup));
                    interstitial.setAdListener(
                            new AdListener()
                            {
                                @Override
                                public void onAdClosed()
                                {
                                    if (pd.isShowing()) pd.dismiss();
                                    Intent i = new Intent( Intent.ACTION_VIEW );
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    i.setData(Uri.parse(strSitebanner_Url));
                                    startActivity(i);
                                }
                                @Override
                                public void onAdLoaded()
                                {
                                    if (pd.isShowing()) pd.dismiss();
                                    interstitial.show();
                                }

                                @Override
                                public void onAdFailedToLoad(int i)
                                {
                                    super.onAdFailedToLoad(i);

                                    if (pd.isShowing()) pd.dismiss();
                                    Intent i2 = new Intent( Intent.ACTION_VIEW );
                                    i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    i2.setData(Uri.parse(strSitebanner_Url));
                                    startActivity(i2);
                                }
                            }
                    );
                    interstitial.loadAd(adRequest_Big);
                }
            });

            sitebanner_layout.setVisibility(View.VISIBLE);
        }
        else
        {
            sitebanner_image.setVisibility(View.GONE);
            _tvSitebanner_Text.setVisibility(View.GONE);
            sitebanner_layout.setVisibility(View.GONE);
        }
        GetPlaylistTitlesAsyncTask getTitlesTask = new GetPlaylistTitlesAsyncTask( mYoutubeDataApi )
        {
            @Override
            protected void onPostExecute(PlaylistListResponse playlistListResponse)
            {
                super.onPostExecute(playlistListResponse);

                mPlaylistTitles = new ArrayList<>();
                for ( Playlist playlist : playlistListResponse.getItems())
                    mPlaylistTitles.add(playlist.getSnippet().getTitle());

                // Shares the shuffled ids and the tab count with the tab pages through the
                // application object. The tab titles come from the response, one per returned
                // playlist, in the response's order.
                final MyApplication myApplication = (MyApplication)getApplicationContext();
                myApplication.setvidList(mPlaylistIds);
                myApplication.setTabCount(mPlaylistTitles.size());

                ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), mPlaylistTitles.toArray(new String[mPlaylistTitles.size()]), getApplicationContext());
                pager.setAdapter(adapter);
                mySlidingTabLayout.setViewPager(pager);
            }
        };

        getTitlesTask.execute( mPlaylistIds );
    }

    /**
     * Fills the side grid with one entry per title_list element, using title_icon at the same
     * index. Each entry gets the key sub_ plus its index, which Setting_YoutubeList maps to a
     * resource array.
     */
    public void Setting_SideView()
    {
        ViewGroup _SideBar_TopMenu = (ViewGroup)findViewById(R.id.linerlayout_sidebartop);
        _SideBar_TopMenu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Builds a market: link from the app_packname string. NEW_TASK is required because
                // the activity is started from the application context rather than an activity.
                CharSequence packname = getResources().getText(R.string.app_packname);
                String strMarketLink = "market://details?id=" + packname;
                Intent marketLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse(strMarketLink));
                marketLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                getApplicationContext().startActivity(marketLaunch);
            }
        });

        mSide_List = (GridView)findViewById(R.id.side_list_dialog);
        mSide_Adapter = new SideBar_ListviewAdapter(this);
        mSide_List.setAdapter(mSide_Adapter);

        List<String>  strTitles= new ArrayList<>();
        List<String>  strChannelKeys= new ArrayList<>();

        String[] titles = getResources().getStringArray(R.array.title_list);
        String[] icons  = getResources().getStringArray(R.array.title_icon);

        for(int a = 0; a < titles.length; ++a)
        {
            strTitles.add(titles[a]);
            strChannelKeys.add("sub_" + String.valueOf(a) );
            mSide_Adapter.addItem(icons[a], titles[a], "");
        }

        mSide_List.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Clears the previous channel before loading the next: the pager views, the
                // current playlist id and all ten cached id lists. The totals are left to be
                // overwritten. AppStart_Vid is emptied and AppStart_Channel is saved with the
                // position. Example: position 2 loads key sub_2, colors the bars with
                // title_color[2] and sets the title to title_list[2].
                pager.removeAllViews();
                m_strPlayListsID = "";
                m_check_videoIds_1.clear();
                m_check_videoIds_2.clear();
                m_check_videoIds_3.clear();
                m_check_videoIds_4.clear();
                m_check_videoIds_5.clear();
                m_check_videoIds_6.clear();
                m_check_videoIds_7.clear();
                m_check_videoIds_8.clear();
                m_check_videoIds_9.clear();
                m_check_videoIds_10.clear();

                String strChannelItem = strChannelKeys.get(position);
                CommonSharedPreferences.savePreferencesStringData(getApplicationContext(), MainActivity.SETTING_NAME, "AppStart_Vid", "");

                Setting_YoutubeList(strChannelItem);

                DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
                drawer.closeDrawer(GravityCompat.START);

                String[] colors = getResources().getStringArray(R.array.title_color);
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(colors[position])));
                mySlidingTabLayout.setBackgroundColor(Color.parseColor(colors[position]));
                LinearLayout allLayout = (LinearLayout)findViewById(R.id.linearLayout_tab);
                allLayout.setBackgroundColor(Color.parseColor(colors[position]));
                getSupportActionBar().setTitle(strTitles.get(position));
                CommonSharedPreferences.savePreferencesIntData( getApplicationContext(), SETTING_NAME, "AppStart_Channel", position);
            }
        });
    }


    /**
     * Handles back presses in this order. First it closes an open drawer, then it leaves player
     * full screen. If the display is rotated 90 or 270 degrees, it forces portrait. Otherwise two
     * presses within 2 s exit. Example: a press at 10,000 ms shows the toast. A second press at
     * 11,500 ms is within 12,000 and exits, while one at 12,500 ms only restarts the wait.
     */
    @Override
    public void onBackPressed()
    {
        DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);

        if ( drawer.isDrawerOpen(GravityCompat.START) == true )
            drawer.closeDrawer(GravityCompat.START);
        else if ( m_MyYouTube_fullScreen == true )
        {
            m_MyYouTubePlayer.setFullscreen(false);
            m_MyYouTubePlayer.setShowFullscreenButton(true);
        }
        else
        {
            if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90 || getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270)
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

                // The portrait lock lasts 2,500 ms, after which the sensor decides the orientation
                // again. A press that triggers this does not count toward exiting.
                Handler delayrotationHandler = new Handler()
                {
                    public void handleMessage(Message msg)
                    {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                };
                delayrotationHandler.sendEmptyMessageDelayed(0, 2500);
                return;
            }


            if ( System.currentTimeMillis() > My_BackKeyPressedTime + 2000 )
            {
                My_BackKeyPressedTime = System.currentTimeMillis();
                showGuide();
                return;
            }
            else if ( System.currentTimeMillis() <= My_BackKeyPressedTime + 2000 )
            {
                // My_BackToast is always set here, because a press inside the window must follow a
                // first press that went through showGuide.
                My_BackToast.cancel();
                super.onBackPressed();
                return;
            }

            super.onBackPressed();
        }
    }

    /**
     * Shows the exit hint and keeps the toast so the second back press can cancel it.
     */
    public void showGuide()
    {
        My_BackToast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.finish_button_toast), Toast.LENGTH_SHORT);
        My_BackToast.show();
    }

    @Override
    protected void onUserLeaveHint()
    {
        super.onUserLeaveHint();
    }

    /**
     * Unregisters the receiver added in onCreate. With miniview on, it also clears the
     * controller's queue adapter by passing null.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);

        if (m_bYoutubeMiniView == true)
        {
            if (m_YoutubeWebViewController != null)
                m_YoutubeWebViewController.setPlaybackQueueAdapter(null);
        }
    }

    /**
     * Below Android M the player service starts on every start. From M on it starts only when
     * overlay drawing is granted and miniview is on.
     */
    @Override
    public void onStart()
    {
        super.onStart();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (Settings.canDrawOverlays(this) == true && m_bYoutubeMiniView == true)
                YoutubePlayerService.checkServiceAndStart(Main_Activity);
        }
        else
            YoutubePlayerService.checkServiceAndStart(Main_Activity);
    }

    /**
     * When the player's recovery dialog returns, the player fragment is initialized again,
     * whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == RECOVERY_DIALOG_REQUEST)
            ((YouTubePlayerSupportFragment)getSupportFragmentManager().findFragmentById(R.id.youtube_view)).initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    /**
     * Shows the action bar in portrait and hides it in landscape, keeping m_bConfiguration in
     * step.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            m_bConfiguration = false;
            getSupportActionBar().show();
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            m_bConfiguration = true;
            getSupportActionBar().hide();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The settings item opens the drawer. The full-screen item locks the orientation to sensor
     * landscape, which onBackPressed later undoes. Both still take their return value from the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if ( id == R.id.menu_setting )
        {
            navigationDrawer.openDrawer(Gravity.START);
            return super.onOptionsItemSelected(item);
        }
        else if ( id == R.id.full_screen )
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            return super.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Takes a video id from the vid extra and a start time in whole seconds from vseconds, default
     * 0. After a 1,000 ms delay it loads that video, converting seconds to milliseconds, so 90
     * starts at 90,000 ms. Nothing happens when there is no player or no vid.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        final String strVid = intent.getStringExtra("vid");
        final int nVidSeconds = intent.getIntExtra("vseconds", 0);


        if ( m_MyYouTubePlayer != null && strVid != null )
        {
            Handler delayLoadHandler = new Handler();
            delayLoadHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    MainActivity.this.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            m_MyYouTubePlayer.loadVideo( strVid, nVidSeconds * 1000 );
                        }
                    });
                }
            }, 1000);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }


    /**
     * Drawer menu items only close the drawer; returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Runs after the initialize call in YoutubeAPI_init. Only a fresh player, not a restored one,
     * is stored and given its playlist, full-screen and state listeners.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored)
    {
        if (!wasRestored)
        {
            m_MyYouTubePlayer = youTubePlayer;
            m_MyYouTubePlayer.setPlaylistEventListener(new YouTubePlayer.PlaylistEventListener()
            {
                @Override
                public void onPrevious()
                {
                }

                @Override
                public void onNext()
                {
                    // With shuffle on, Next jumps to a random index in 0 .. total−1 of the current
                    // tab's playlist instead of the following item, once that total is known.
                    boolean _bShuffle = CommonSharedPreferences.getPreferencesBooleanData(Main_Activity, SETTING_NAME, "shuffle", false);

                    if ( _bShuffle == true )
                    {
                        int nTotalCount = Get_PlaylistItemTotalCount(pager.getCurrentItem());
                        if ( nTotalCount <= 0 ) return;

                        Random rand = new Random();
                        int n = rand.nextInt(nTotalCount);

                        m_MyYouTubePlayer.loadPlaylist(m_strPlayListsID, n, 0);
                    }
                }

                @Override
                public void onPlaylistEnded() {}

            });

            // Keeps m_MyYouTube_fullScreen in step so onBackPressed knows to leave full screen
            // first.
            m_MyYouTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener()
            {
                @Override
                public void onFullscreen(boolean arg0)
                {
                    m_MyYouTube_fullScreen = arg0;
                }
            });

            youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener()
            {
                @Override
                public void onLoading()
                {
                }

                // Records the id of each loaded video; the home-key handoff, onVideoEnded and
                // Start_MyYouTubePlay all read strYoutubeID.
                @Override
                public void onLoaded(String s)
                {
                    strYoutubeID = s;
                }

                @Override
                public void onAdStarted()
                {
                }

                @Override
                public void onVideoStarted()
                {
                }

                // When the player has no next item and a playlist is loaded, the playlist
                // restarts. It starts at index 1 if the ended video is the first cached id of the
                // current tab, and at 0 otherwise. Example: with cached [a, b, c], c ends with
                // nothing next, so the playlist reloads from a. With no cached ids, nothing
                // restarts.
                @Override
                public void onVideoEnded()
                {
                    if ( m_MyYouTubePlayer.hasNext() == false && m_strPlayListsID.equals("") == false )
                    {
                        List<String> _videoIds = null;
                        _videoIds = Get_PlaylistItemListResponse(pager.getCurrentItem());
                        if (_videoIds != null && _videoIds.size() > 0)
                        {
                            if (strYoutubeID.equals(_videoIds.get(0)) == true)
                                m_MyYouTubePlayer.loadPlaylist(m_strPlayListsID, 1, 0);
                            else
                                m_MyYouTubePlayer.loadPlaylist(m_strPlayListsID, 0, 0);
                        }
                    }
                }

                @Override
                public void onError(YouTubePlayer.ErrorReason errorReason)
                {
                    // Shows the player's error reason as a long toast; no retry is made here.
                    Toast.makeText(getApplicationContext(), errorReason.toString(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Only recoverable failures show the error dialog. Its result returns to onActivityResult
     * under RECOVERY_DIALOG_REQUEST, which retries initialization.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult)
    {
        if ( youTubeInitializationResult.isUserRecoverableError() == true )
            youTubeInitializationResult.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
    }

    /**
     * Looks up the provider by the youtube_view id, the same id used for the player fragment.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() { return (YouTubePlayerView)findViewById(R.id.youtube_view); }

    /**
     * When the current tab has cached ids, plays playlist strPlayListsId starting at strVid's
     * index in that list. Otherwise it plays the given id list vl. The video and playlist ids are
     * stored even without a player, but playback and saving AppStart_Vid only happen when one
     * exists. Example: cached [a, b, a] with strVid a gives index 2, the last match. An id not in
     * the list gives index 0.
     */
    public void Start_MyYouTubePlay(String strVid, String strPlayListsId, final int nVidSeconds, ArrayList<String> vl )
    {
        strYoutubeID = strVid;

        m_strPlayListsID = strPlayListsId;

        if ( m_MyYouTubePlayer != null )
        {
            m_MyYouTubePlayer.setShowFullscreenButton(true);
            List<String> _videoIds = null;

            _videoIds = Get_PlaylistItemListResponse(pager.getCurrentItem());
            if ( _videoIds != null && _videoIds.size() > 0 )
            {
                int nIndex = 0;
                for (int i = 0; i < _videoIds.size(); i++)
                {
                    if ( _videoIds.get(i).equals(strVid) == true )
                        nIndex = i;
                }
                m_MyYouTubePlayer.loadPlaylist(m_strPlayListsID, nIndex, 0);
            }
            else
            {
                m_MyYouTubePlayer.loadVideos(vl);
            }

            CommonSharedPreferences.savePreferencesStringData(getApplicationContext(), MainActivity.SETTING_NAME, "AppStart_Vid", strYoutubeID);
        }
    }

    /**
     * Cues the playlist from its start without playing it. The playlist id is always stored, but
     * the video id only when a player exists.
     */
    public void Start_MyYouTubePlay_cueVideo(String strVid, String strPlayListsId )
    {
        m_strPlayListsID = strPlayListsId;
        if (m_MyYouTubePlayer != null)
        {
            strYoutubeID = strVid;
            m_MyYouTubePlayer.cuePlaylist(m_strPlayListsID);
        }
    }

    /**
     * Appends _videoIds to the cached list for tab nIndex 0 to 9 and overwrites that tab's total;
     * other indexes are ignored. Calls for the same tab accumulate until a channel switch clears
     * the lists, so ids sent twice appear twice.
     */
    public void Set_PlaylistItemListResponse(PlaylistItemListResponse _response, int nIndex, List<String> _videoIds, int _nTotalCount)
    {
        switch ( nIndex )
        {
            case 0:
            {
                m_check_videoIds_1.addAll(_videoIds);
                m_check_videosTotalCount_1 = _nTotalCount;
                break;
            }
            case 1:
            {
                m_check_videoIds_2.addAll(_videoIds);
                m_check_videosTotalCount_2 = _nTotalCount;
                break;
            }
            case 2:
            {
                m_check_videoIds_3.addAll(_videoIds);
                m_check_videosTotalCount_3 = _nTotalCount;
                break;
            }
            case 3:
            {
                m_check_videoIds_4.addAll(_videoIds);
                m_check_videosTotalCount_4 = _nTotalCount;
                break;
            }
            case 4:
            {
                m_check_videoIds_5.addAll(_videoIds);
                m_check_videosTotalCount_5 = _nTotalCount;
                break;
            }
            case 5:
            {
                m_check_videoIds_6.addAll(_videoIds);
                m_check_videosTotalCount_6 = _nTotalCount;
                break;
            }
            case 6:
            {
                m_check_videoIds_7.addAll(_videoIds);
                m_check_videosTotalCount_7 = _nTotalCount;
                break;
            }
            case 7:
            {
                m_check_videoIds_8.addAll(_videoIds);
                m_check_videosTotalCount_8 = _nTotalCount;
                break;
            }
            case 8:
            {
                m_check_videoIds_9.addAll(_videoIds);
                m_check_videosTotalCount_9 = _nTotalCount;
                break;
            }
            case 9:
            {
                m_check_videoIds_10.addAll(_videoIds);
                m_check_videosTotalCount_10 = _nTotalCount;
                break;
            }

        }
    }

    /**
     * Returns the cached list itself for tab nIndex, so later appends show through. Any index
     * outside 0 to 9 returns null, which every caller in this class checks.
     */
    public List<String> Get_PlaylistItemListResponse(int nIndex)
    {
        switch ( nIndex )
        {
            case 0:
                return m_check_videoIds_1;
            case 1:
                return m_check_videoIds_2;
            case 2:
                return m_check_videoIds_3;
            case 3:
                return m_check_videoIds_4;
            case 4:
                return m_check_videoIds_5;
            case 5:
                return m_check_videoIds_6;
            case 6:
                return m_check_videoIds_7;
            case 7:
                return m_check_videoIds_8;
            case 8:
                return m_check_videoIds_9;
            case 9:
                return m_check_videoIds_10;
            default:
                return null;
        }
    }

    /**
     * Returns the stored total for tab nIndex, or 0 outside 0 to 9, which makes shuffle in onNext
     * do nothing.
     */
    public int Get_PlaylistItemTotalCount(int nIndex)
    {
        switch ( nIndex )
        {
            case 0:
                return m_check_videosTotalCount_1;
            case 1:
                return m_check_videosTotalCount_2;
            case 2:
                return m_check_videosTotalCount_3;
            case 3:
                return m_check_videosTotalCount_4;
            case 4:
                return m_check_videosTotalCount_5;
            case 5:
                return m_check_videosTotalCount_6;
            case 6:
                return m_check_videosTotalCount_7;
            case 7:
                return m_check_videosTotalCount_8;
            case 8:
                return m_check_videosTotalCount_9;
            case 9:
                return m_check_videosTotalCount_10;
            default:
                return 0;
        }
    }
}
