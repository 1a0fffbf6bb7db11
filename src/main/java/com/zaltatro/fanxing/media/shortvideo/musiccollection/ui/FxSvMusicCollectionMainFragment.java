/*
 * Hosts the music short-video collection page: a skinned title bar, an audio header and four
 * swiping tab pages (music videos, recommendations, topics and followed creators). It also acts as
 * the presenter's view and host. The presenter is built in onCreate and initialised once the views
 * exist. The helper binds audio and the record entry into the header. Tab changes from a tap, a
 * swipe, onResume or the presenter all end in switchTab. That method keeps currentTab, the tab bar
 * and the activity's swipe-back gesture in step, and gates the last tab behind login. Child
 * fragments are created or restored by tag, and back presses and activity results are forwarded to
 * them.
 */
package com.zaltatro.fanxing.media.shortvideo.musiccollection.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ViewPager;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.base.face.FaceKeyProvider;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinResourceManager;
import com.zaltatro.common.skinpro.util.SkinUtil;
import com.zaltatro.common.swipeTab.SwipeViewPage;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.common.utils.StatusBarUtil;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.FxResource;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.event.SystemConfigUpdateEvent;
import com.zaltatro.fanxing.FanxingAppHelper;
import com.zaltatro.fanxing.livelist.FragmentLauncher;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.media.shortvideo.musiccollection.helper.MusicCollectionHelper;
import com.zaltatro.fanxing.media.shortvideo.musiccollection.mvp.MusicCollectionContract;
import com.zaltatro.fanxing.media.shortvideo.musiccollection.mvp.MusicCollectionPresenter;
import com.zaltatro.fanxing.media.shortvideo.song.entity.SvAudioEntity;
import com.zaltatro.fanxing.shortvideo.RecordLauncher;
import com.zaltatro.fanxing.shortvideo.ShortVideoConfig;
import com.zaltatro.fanxing.shortvideo.event.RecordEntryConfigEvent;
import com.zaltatro.fanxing.shortvideo.musiccollection.BackPressHandler;
import com.zaltatro.fanxing.allinone.common.report.EventReporter;
import com.zaltatro.fanxing.util.ShortVideoUtil;
import com.zaltatro.fanxing.widget.SwipeTingTabView;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Only the face key changes when a subclass implements FaceKeyProvider. Shared state is the
 * pageFragments array, indexed like tabFragmentTags and tabTitles, plus currentTab, which mirrors
 * the last tab accepted by switchTab.
 */
@PageId(id = 310246286)
public class FxSvMusicCollectionMainFragment extends DelegateFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, MusicCollectionContract.ViewCallback, MusicCollectionContract.MusicCollectionHost {

    /**
     * The position of each tag is its page index. setupViews uses these tags to find pages
     * restored after recreation, so reordering them changes which saved fragment fills each slot.
     */
    public static String[] tabFragmentTags = new String[]{"music_sv_tab_fragment", "recomm_tab_fragment", "topic_tab_fragment", "focus_tab_fragment"};

    /**
     * 和tab一块转换的fragment
     */
    private AbsFrameworkFragment[] pageFragments;

    /**
     * Set in onCreate and may be replaced through setPresenter. Callbacks that may run before
     * creation or after teardown check it for null, while handleMessage and the view setup assume
     * it exists.
     */
    private MusicCollectionContract.Presenter presenter;
    private MusicCollectionHelper helper;

    private android.support.v4.app.FragmentManager fragmentManager;

    SwipeViewPage viewPager;
    private SwipeDelegate.TabPagerAdapter pagerAdapter;
    private SwipeTingTabView tabView;
    /**
     * Index 0 is replaced at setup by the configured first-column title when that string is
     * non-empty. The other titles are fixed.
     */
    private String[] tabTitles = new String[]{"音乐短视频", "推荐", "话题", "关注"};

    /**
     * Index of the tab last accepted by switchTab. When the login gate on the last tab refuses,
     * the pager is sent back to this value.
     */
    private int currentTab = 0;
    private TextView titleView;

    /**
     * Only stored and returned through the host interface. Nothing in this class reads it for its
     * own logic.
     */
    private boolean resumeTabFlag = false;

    public static FxSvMusicCollectionMainFragment newInstance() {
        FxSvMusicCollectionMainFragment fragment = new FxSvMusicCollectionMainFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two onEventMainThread handlers
        // only fire while the fragment exists.
        EventBus.getDefault().register(this);
        // The presenter must exist before onViewCreated, which calls presenter.init and reads the
        // audio entity and fragment arguments from it.
        presenter = new MusicCollectionPresenter(createInitiator(), getActivity(), this, getArguments());
        helper = new MusicCollectionHelper(this);
    }

    private Initiator createInitiator() {
        // When this instance is a FaceKeyProvider, the initiator comes from its face key with a
        // source appended. Otherwise a fixed initiator is created.
        return this instanceof FaceKeyProvider ? Initiator.fromFaceKey(((FaceKeyProvider) this).getFaceKey()).appendSource("34")
                : Initiator.create(16777216L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.q, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null saved state means the child FragmentManager may already hold restored pages,
        // so setupViews looks them up by tag instead of creating duplicates.
        setupViews(savedInstanceState != null);
        // Runs after setupViews, so any view callbacks the presenter fires during init find
        // tabView, viewPager and the helper's views ready.
        presenter.init();

        SvAudioEntity entity = presenter.getAudioEntity();
        helper.bindAudio(entity, presenter.getComeSource());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
            // Re-applies the presenter's remembered tab on every resume. This also re-runs the
            // login gate and the swipe-back setting in switchTab, and tracks the page.
            selectTab(presenter.getCurrentTabIndex(), false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This clears every sticky event on the shared default bus, not only ones posted by this
        // page.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        // The presenter and helper are released before the presenter is destroyed, so the helper
        // stops using presenter-fed state first.
        if (presenter != null) presenter.release();
        if (helper != null) helper.release();
        if (presenter != null) presenter.destroy();
    }

    private void setupViews(boolean haveSavedState) {
        initTopBar();
        helper.initViews();
        fragmentManager = getChildFragmentManager();
        // The array's runtime type is DelegateFragment[], so storing any other
        // AbsFrameworkFragment throws ArrayStoreException, which the catch below logs.
        pageFragments = new DelegateFragment[tabFragmentTags.length];
        for (int i = 0; i < pageFragments.length; i++) {
            try {
                if (haveSavedState) {
                    pageFragments[i] = (DelegateFragment) fragmentManager.findFragmentByTag(tabFragmentTags[i]);
                }
                // A slot is created fresh when nothing was restored for that tag. It stays null if
                // creation returns null or throws.
                if (pageFragments[i] == null) {
                    pageFragments[i] = createFragment(i);
                }
            } catch (Exception e) {
                // A failure for one tab is logged and the loop continues, so the other pages are
                // still built.
                AppLog.error("MusicCollection", "", e);
            }
        }


        tabView = (SwipeTingTabView) findViewById(R.id.azs);
        tabView.setTabIndicatorVisible(true);

        String firstTabTitle = FanxingAppHelper.getString("dk_sv_musiccollection_first_column_title");
        if (!TextUtils.isEmpty(firstTabTitle)) {
            tabTitles[0] = firstTabTitle;
        }

        tabView.setTabArrays(tabTitles);
        tabView.setAutoSetBg(true);
        tabView.setOnTabSelectedListener(new SwipeTingTabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                reportTabClick(position);
                // Tapping the last tab when logged out keeps the pager on currentTab. The runnable
                // moves to that tab once login succeeds. Every other tab, or a logged-in user,
                // switches directly.
                if (position == 3 && !GlobalUser.checkLogin(true, new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(3);
                    }
                })) {
                    viewPager.setCurrentItem(currentTab);
                } else {
                    viewPager.setCurrentItem(position);
                }
            }

        });

        viewPager = (SwipeViewPage) findViewById(R.id.ph);
        pagerAdapter = new SwipeDelegate.TabPagerAdapter(getActivity(), fragmentManager);
        // Keeping fragments plus an offscreen limit equal to the page count keeps all four pages
        // alive while switching, so their state survives swipes.
        pagerAdapter.setKeepFragments(true);
        pagerAdapter.setFragments(new ArrayList<Fragment>(Arrays.asList(pageFragments)),
                new ArrayList<String>(Arrays.asList(tabFragmentTags)), currentTab);
        viewPager.setOffscreenPageLimit(pageFragments.length);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // Left swipes stop at page 0 and right swipes stop at the last page. With four pages, page
        // 3 allows only a left swipe.
        viewPager.setSwipeChecker(new SwipeViewPage.SwipeChecker() {
            @Override
            public boolean canSwipeLeft() {
                return getCurrentPage() > 0;
            }

            @Override
            public boolean canSwipeRight() {
                return getCurrentPage() != pageFragments.length - 1;
            }
        });
        // Applies the initial tab (0 on a fresh fragment) to the tab bar, pager and adapter
        // without animation.
        selectPage(currentTab, false);
    }

    /**
     * Builds the page for one index. The first two pages take the presenter's fragment arguments.
     * The topic page gets only an entrance marker, and the focus page gets both. An index outside
     * 0 to 3 returns null.
     */
    private AbsFrameworkFragment createFragment(int index) {
        AbsFrameworkFragment fragment = null;
        Bundle args = presenter.getFragmentArguments();
        switch (index) {
            case 0: {
                fragment = new FxSvMusicCollectionFirstFragment();
                fragment.setArguments(args);
                break;
            }
            case 1: {
                fragment = new FxSvMusicCollectionNewsFragment();
                // Marks the list type on the bundle from the presenter before handing it to the
                // recommendation page.
                args.putInt("music_list_type", 1);
                fragment.setArguments(args);
                break;
            }
            case 2: {
                // The topic page gets its own bundle, so it does not receive the presenter's
                // arguments.
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_ENTRANCE_FROM", 43);
                fragment = createTopicFragment();
                if (fragment != null) {
                    fragment.setArguments(bundle);
                }
                break;
            }
            case 3: {
                fragment = createFocusFragment();
                if (fragment != null) {
                    // The entrance marker is added only when the module returned a fragment.
                    args.putInt("KEY_ENTRANCE_FROM", 43);
                    fragment.setArguments(args);
                }
                break;
            }
        }
        return fragment;
    }

    /**
     * 创建话题入口列表界面
     */
    private AbsFrameworkFragment createTopicFragment() {
        // 模块同步加载，回调里直接写入结果
        final AbsFrameworkFragment fragment[] = new AbsFrameworkFragment[1];
        // Works only because the module observable delivers synchronously. The subscriber writes
        // into the one-element array before the return below reads it.
        FanxingModule.getInstanceSynchronous().flatMap(new Func1<IFanxingTargetWrapperManager, rx.Observable<?>>() {
            @Override
            public rx.Observable<?> call(IFanxingTargetWrapperManager manager) {
                return manager.getFanxingTargetWrapper().loadResource(FxResource.SHORTVIDEO_TOPIC_FRAGMENT, null, null);
            }
        }).subscribe(new Action1<Object>() {
            @Override
            public void call(Object result) {
                fragment[0] = (AbsFrameworkFragment) result;
            }
        }, new SimpleErrorAction1());
        // This is null if the module or resource load failed, because the error goes to
        // SimpleErrorAction1 and the array slot is never filled.
        return fragment[0];
    }

    /**
     * 创建关注入口列表界面
     */
    private AbsFrameworkFragment createFocusFragment() {
        final AbsFrameworkFragment fragment[] = new AbsFrameworkFragment[1];
        // Same synchronous pattern as the topic page, loading the focus resource instead.
        FanxingModule.getInstanceSynchronous().flatMap(new Func1<IFanxingTargetWrapperManager, rx.Observable<?>>() {
            @Override
            public rx.Observable<?> call(IFanxingTargetWrapperManager manager) {
                return manager.getFanxingTargetWrapper().loadResource(FxResource.SHORTVIDEO_FOCUS_FRAGMENT, null, null);
            }
        }).subscribe(new Action1<Object>() {
            @Override
            public void call(Object result) {
                fragment[0] = (AbsFrameworkFragment) result;
            }
        }, new SimpleErrorAction1());
        return fragment[0];
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabView.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    /**
     * Negative positions are ignored. Otherwise this is the single place where currentTab, the tab
     * bar highlight and size, and the swipe-back gesture are updated. The smooth flag is not used.
     */
    @Override
    public void switchTab(int position, boolean smooth) {
        if (position >= 0) {
            if (position == 3 && !GlobalUser.checkLogin(true, new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(3);
                }
            })) {
                // When login is refused, the pager snaps back to currentTab, which fires
                // onPageSelected again for that tab.
                viewPager.setCurrentItem(currentTab);
            } else {
                tabView.setCurrentItem(position);
                tabView.setTabItemSize(position);
                currentTab = position;

                // The topic and focus pages turn off the activity's swipe-back gesture. The first
                // two pages turn it back on, and this only applies when the host is a
                // KGSwipeBackActivity.
                if (position == 3 || position == 2) {
                    // 话题和关注页关闭侧滑返回
                    if (position == 3) {
                        // Entering the focus tab hides its update badge by passing zero.
                        showFocusUpdateCount(0);
                    }
                    if (getActivity() instanceof KGSwipeBackActivity) {
                        ((KGSwipeBackActivity) getActivity()).getSwipeBackLayout().setEnableGesture(false);
                    }
                } else {
                    if (getActivity() instanceof KGSwipeBackActivity) {
                        ((KGSwipeBackActivity) getActivity()).getSwipeBackLayout().setEnableGesture(true);
                    }
                }
            }
        }
    }

    @Override
    public void showFocusUpdateCount(int count) {
        // The badge view lives inside the last tab's view and is looked up by a fixed resource id.
        TextView updateView = (TextView) tabView.getTabView(3).findViewById(2131696650);
        if (count > 0) {
            // Counts above 99 collapse to "99+". For example, 150 shows "99+", 7 shows "7", and
            // zero or a negative count hides the badge.
            if (count > 99) {
                updateView.setText("99+");
            } else {
                updateView.setText(count + "");
            }
            updateView.setVisibility(View.VISIBLE);
        } else {
            updateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int count) {
        pagerAdapter.onPageSelected(count);
        // The adapter is told first, then switchTab applies the login gate and tab state for the
        // page the pager just selected.
        switchTab(count, true);
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    private int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    /**
     * Updates the tab bar, pager and adapter directly, without the login gate or swipe-back logic
     * in switchTab.
     */
    private void selectPage(int page, boolean smooth) {
        tabView.setCurrentItem(page);
        viewPager.switchPage(page, smooth);
        pagerAdapter.setCurrentPosition(page);
    }

    private void initTopBar() {
        View mTitleBar = findViewById(R.id.gji);
        if (mTitleBar != null) {
            // Image skins use the skin's title-bar drawable, and colour skins use the title-bar
            // colour. Either way the bar is then padded for the status bar.
            if (SkinUtil.isImageSkin()) {
                mTitleBar.setBackgroundDrawable(SkinResourceManager.getInstance().getTitleBarDrawable());
            } else {
                mTitleBar.setBackgroundColor(SkinResourceManager.getInstance().getColor(SkinColorType.TITLE_BAR));
            }
            StatusBarUtil.fitTitleBar(mTitleBar, getActivity());
        }

        findViewById(R.id.actionbar_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking runs inside a catch so a failure there never blocks the back action.
                try {
                    DataCollector.getInstance().trackView(v);
                } catch (Throwable e) {
                    // 统计失败不影响点击
                }
                getActivity().finish();
            }
        });

        TextView myOpusView = (TextView) findViewById(R.id.gjl);
        myOpusView.setText("我的");
        myOpusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackView(v);
                } catch (Throwable e) {
                    // 统计失败不影响点击
                }
                openMyOpus();
            }

        });

        titleView = (TextView) findViewById(R.id.gjk);
        titleView.setText("音乐短视频");
    }

    private void openMyOpus() {
        // checkLogin returning true means the user is already logged in, and the list opens at
        // once. Otherwise the runnable opens the same list after login.
        if (GlobalUser.checkLogin(true, new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_CLASS", "com.zaltatro.fanxing.mv.OpusListFragment");
                bundle.putInt("userId", GlobalUser.getFanxingId());
                bundle.putString("title", "短视频");
                bundle.putInt("filter", 1);
                bundle.putBoolean("EXTRA_FROM_ACTIVITY", true);

                FragmentLauncher.start(getActivity(), bundle);
            }
        })) {
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_CLASS", "com.zaltatro.fanxing.mv.OpusListFragment");
            bundle.putInt("userId", GlobalUser.getFanxingId());
            bundle.putString("title", "短视频");
            bundle.putInt("filter", 1);
            bundle.putBoolean("EXTRA_FROM_ACTIVITY", true);

            FragmentLauncher.start(getActivity(), bundle);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Starts recording with the current audio. The name, hash and id default to empty strings, and
     * the id is used only when audio_id is positive, so an id of 0 is sent as "". Playback is
     * paused and events are reported on both launch paths.
     */
    private void openRecordOrMusic(boolean isEmptyVersion) {
        presenter.onRecordClick();
        SvAudioEntity entity = presenter.getAudioEntity();

        String musicName = "";
        String musicHash = "";
        String musicId = "";
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.audio_name)) {
                musicName = entity.audio_name;
            }
            if (entity.audio_id > 0) {
                musicId = entity.audio_id + "";
            }
            if (!TextUtils.isEmpty(entity.hash)) {
                musicHash = entity.hash;
            }
        }

        // The launcher path is taken only when recording is unavailable or unsupported on this
        // device and the record-enable config flag is on. Every other combination opens the record
        // page directly.
        boolean recordUnSupport = !ShortVideoConfig.getInstance().isRecordAvailable() || !ShortVideoUtil.isRecordSupported();
        boolean recordEnabled = FanxingAppHelper.getBoolean("shortvideo_record_enable");
        if (recordUnSupport && recordEnabled) {
            Bundle bundle = new Bundle();
            bundle.putString("songId", musicId);
            bundle.putString("songHash", musicHash);
            bundle.putString("songName", musicName);
            RecordLauncher.launch(getActivity(), bundle, 5);
        } else {
            ShortVideoUtil.startRecordPage(getActivity(), musicId, musicName, musicHash, null, null, null, null);
        }
        PlaybackServiceUtil.pause();
        EventReporter.reportEvent(getActivity(), "fx_sv_collection_rec_same");
        EventReporter.reportEvent(getActivity(), isEmptyVersion ? "fx3_short_video_rec_ting_music_empty_click" : "fx3_short_video_rec_ting_music_click");
    }

    @Override
    public void setPresenter(MusicCollectionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isHostFinishing() {
        // Reports finishing when the fragment is detached, with no activity, as well as when the
        // activity is finishing.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void showAudio(SvAudioEntity entity, String comeSource) {
        // Binding is skipped for a null entity and when the entrance type is 1.
        if (entity != null && presenter.getEntranceType() != 1 && helper != null) {
            helper.bindAudio(entity, comeSource);
        }
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinish() {
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void updatePlayState(boolean playing) {
        if (helper != null) {
            helper.updatePlayState(playing);
        }
    }

    @Override
    public void updateCollectState(boolean isCollectionMusic, boolean isPlayerInfo) {
        if (helper != null) {
            helper.updateCollectState(isCollectionMusic, isPlayerInfo);
        }
    }

    @Override
    public void showToast(int type) {
        if (helper != null) {
            helper.showToast(type);
        }
    }

    @Override
    public void showMusic(KGMusic kgMusic, String comeSource) {
        if (helper != null) {
            helper.bindMusic(kgMusic, comeSource);
        }
    }

    @Override
    public boolean isPlaying() {
        return presenter != null && presenter.isPlaying();
    }

    @Override
    public String getAudioHash() {
        // Returns an empty string when there is no presenter or entity. An entity whose hash field
        // is null still returns null.
        return getAudioEntity() == null ? "" : getAudioEntity().hash;
    }

    @Override
    public int getEntranceType() {
        // Falls back to 1 without a presenter, the same value for which showAudio skips binding.
        return presenter != null ? presenter.getEntranceType() : 1;
    }

    @Override
    public int getPlayStatus() {
        return presenter != null ? presenter.getPlayStatus() : 0;
    }

    /**
     * Dispatches UI messages by their what code. Codes 1 to 3 forward play, pause and collect to
     * the presenter, code 4 starts recording, code 6 refreshes the helper's views, and code 7
     * updates the title. Any other code is ignored.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                presenter.handlePlayAction();
                break;
            }
            case 2: {
                presenter.handlePauseAction();
                break;
            }
            case 3: {
                presenter.handleCollectAction();
                break;
            }
            case 4: {
                openRecordOrMusic(true);
                break;
            }
            case 6: {
                if (helper != null) helper.refreshViews();
                break;
            }
            case 7: {
                // obj must be an Integer. A null obj throws NullPointerException on unboxing, and
                // any other type throws ClassCastException.
                int count = (int) message.obj;
                StringBuilder builder = new StringBuilder("音乐短视频");
                // A positive count is appended in parentheses, so 12 gives "音乐短视频(12)". Zero keeps
                // the bare title.
                if (count > 0) {
                    builder.append("(");
                    builder.append(count);
                    builder.append(")");
                }
                setTitle(builder.toString());
                break;
            }
        }
    }

    @Override
    public SvAudioEntity getAudioEntity() {
        return presenter != null ? presenter.getAudioEntity() : null;
    }

    @Override
    public boolean isFromRecord() {
        // This host never reports coming from recording and has no record source.
        return false;
    }

    @Override
    public String getRecordSource() {
        return null;
    }

    @Override
    public void setResumeTabFlag(boolean resume) {
        resumeTabFlag = resume;
    }

    @Override
    public boolean isResumeTabFlag() {
        return resumeTabFlag;
    }

    /**
     * The first tab's list reports whether it is empty; the header stays as it is either way.
     */
    @Override
    public void setEmpty(boolean empty) {
    }

    /**
     * Returns null when the pager is not set up or its index falls outside pageFragments. The slot
     * itself may also be null.
     */
    private AbsFrameworkFragment getCurrentFragment() {
        AbsFrameworkFragment currentFragment = null;
        if (viewPager != null) {
            int currentInx = viewPager.getCurrentItem();
            if (currentInx >= 0 && currentInx < pageFragments.length) {
                currentFragment = pageFragments[currentInx];
            }
        }
        return currentFragment;
    }

    /**
     * Only the focus tab may consume the back press, and only when its page is a BackPressHandler
     * that intercepts it. A false result leaves the back press to the caller.
     */
    public boolean handleBackPressed() {
        boolean result = false;
        if (currentTab == 3) {
            AbsFrameworkFragment currentFragment = getCurrentFragment();
            result = null != currentFragment && currentFragment instanceof BackPressHandler && ((BackPressHandler) currentFragment).interceptBackPressed();
        }
        return result;
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread. A record-entry config change
     * refreshes both the header's record entry and the launcher.
     */
    public void onEventMainThread(RecordEntryConfigEvent event) {
        if (helper != null) helper.updateRecordEntry();
        RecordLauncher.refresh();
    }

    public void onEventMainThread(SystemConfigUpdateEvent event) {
        if (helper != null) helper.updateRecordEntry();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result to every non-null child fragment, so tab pages receive results
        // delivered to this fragment.
        if (fragmentManager != null) {
            List<Fragment> list = fragmentManager.getFragments();
            if (list != null && !list.isEmpty()) {
                for (Fragment fragment : list) {
                    if (fragment != null) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    /**
     * Only the last three tabs are reported. Tapping the first tab sends no event.
     */
    private void reportTabClick(int position) {
        if (position == 1) {
            EventReporter.reportEvent(getActivity(), "fx3_short_video_music_rec_click");
        } else if (position == 2) {
            EventReporter.reportEvent(getActivity(), "fx3_short_video_music_topic_click");
        } else if (position == 3) {
            EventReporter.reportEvent(getActivity(), "fx3_short_video_music_focus_click");
        }
    }

    /**
     * 切换到指定tab
     */
    public void selectTab(int index, boolean tabBar) {
        try {
            DataCollector.getInstance().trackPage(this);
        } catch (Throwable e) {
            // 统计失败不影响切换
        }
        // The tabBar flag is passed as switchTab's smooth argument, which that method does not
        // use.
        switchTab(index, tabBar);
    }

}
