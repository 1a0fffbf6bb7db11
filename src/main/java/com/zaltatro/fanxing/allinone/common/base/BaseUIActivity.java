/*
 * Activity base that wraps every content view in a layout built from theme attributes. That layout
 * can have a top bar, a translucent status bar wrapper on API 19 and 20, and a SlidingLayout for
 * swipe-to-finish. initContentLayout builds it lazily and only once: on the first setContentView
 * or addContentView, or on any top bar or sliding call. It then moves the android.R.id.content id
 * onto the inner container, so content lands inside the wrapper. While the user swipes, the white
 * window background turns transparent so the window underneath shows through. A completed swipe
 * finishes the activity without animation.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.annotation.TargetApi;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaltatro.fanxing.allinone.common.utils.DeviceUtils;
import com.zaltatro.fanxing.allinone.common.utils.StatusBarUtils;
import com.zaltatro.fanxing.media.R;

public abstract class BaseUIActivity extends BaseActivity {
    /**
     * 用于获取主题默认属性值
     */
    private static final int[] STYLE_ATTRS = new int[]{
            R.attr.hasTopBar,
            R.attr.topBarOverlay,
            android.R.attr.windowBackground,
            android.R.attr.windowTranslucentStatus
    };

    /**
     * Stays null when the theme sets hasTopBar to false, and before initContentLayout has run.
     */
    private CustomTopBar topBar;
    /**
     * Opaque white window background whose alpha setBackgroundAlpha switches between 0 and 255.
     */
    private ColorDrawable backgroundDrawable;

    /**
     * Guard that makes initContentLayout run its body only once. It is set as the last step.
     */
    private boolean layoutInitialized;

    /**
     * rootLayout is the inflated base_ui_layout, a TranslucentStatusLayout or a plain FrameLayout.
     * contentContainer is the view that ends up with the android.R.id.content id.
     */
    ViewGroup rootLayout;
    ViewGroup contentContainer;

    /**
     * 滑动布局，如果不支持则为null
     */
    protected SlidingLayout slidingLayout;

    /**
     * 是否展示透明层
     */
    private boolean shadowShown = false;

    /**
     * 设置侧滑布局是否强制分发事件
     */
    public void setSlidingForceDispatch(boolean forceDispatch) {
        // When sliding is off by default, slidingLayout is never created, so there is nothing to
        // configure.
        if (!isSlidingEnabledByDefault()) {
            return;
        }

        if (slidingLayout != null) {
            slidingLayout.setForceDispatch(forceDispatch);
        }
    }

    /**
     * 是否给状态栏设置白色背景,默认启动
     */
    private boolean statusBarTinted = true;

    /**
     * 设置状态栏是否染色
     */
    public void setStatusBarTinted(boolean tinted) {
        // onCreate reads this flag after super.onCreate, and the setContentView overloads read it
        // too. A subclass must call this before those points for it to apply.
        this.statusBarTinted = tinted;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs before
        // super.onCreate. A failed request is swallowed and the activity continues without the
        // feature.
        if (DeviceUtils.needActionModeOverlay()) {
            try {
                requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
            } catch (Exception e) {
            }
        }
        super.onCreate(savedInstanceState);

        // Starts fully opaque. Swiping later drops its alpha to 0.
        backgroundDrawable = new ColorDrawable(0xFFFFFFFF);
        getWindow().setBackgroundDrawable(backgroundDrawable);

        //设置状态栏背景色为白色
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && statusBarTinted) {
            getWindow().setStatusBarColor(0xFFFFFFFF);
        }

        // Also applied on create, so the open uses the same enter and exit animation pair as
        // finish.
        if (isFinishAnimationEnabled()) {
            applyFinishAnimation();
        }
    }

    public void applyFinishAnimation() {
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
    }

    /**
     * true makes the background fully transparent and false makes it opaque again. The stored flag
     * lets onPageScrolled switch to transparent only once per swipe.
     */
    public void setBackgroundAlpha(boolean shadowShown) {
        if (backgroundDrawable == null) {
            return;
        }
        if (shadowShown) {
            backgroundDrawable.setAlpha(0);
        } else {
            backgroundDrawable.setAlpha(255);
        }
        this.shadowShown = shadowShown;
    }

    @Override
    public void finish() {
        // overridePendingTransition has to come after finish for the exit animation to apply to
        // this close.
        super.finish();

        if (isFinishAnimationEnabled()) {
            applyFinishAnimation();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the root element's layout_ attributes. The View
        // overload then gives it MATCH_PARENT in both directions.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && statusBarTinted) {
            StatusBarUtils.setStatusBarStyle(this, true);
        }
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && statusBarTinted) {
            StatusBarUtils.setStatusBarStyle(this, true);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Must run first, so android.R.id.content resolves to contentContainer instead of the
        // window's own content frame.
        initContentLayout();
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        // Clearing first makes each setContentView replace the previous content rather than stack
        // on it.
        contentView.removeAllViews();
        contentView.addView(view, params);
        onContentLayoutReady();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        initContentLayout();
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        // Unlike setContentView, this appends next to the existing content.
        contentView.addView(view, params);
        onContentLayoutReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the status bar style that the setContentView overloads applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && statusBarTinted) {
            StatusBarUtils.setStatusBarStyle(this, false);
        }
    }

    /**
     * 初始化布局
     */
    private void initContentLayout() {
        if (layoutInitialized) {
            return;
        }

        TypedArray ta = obtainStyledAttributes(STYLE_ATTRS);
        // Defaults when the theme leaves them unset: top bar on, no overlay, status bar not
        // translucent.
        boolean hasTopBar = ta.getBoolean(0, true);
        boolean topBarOverlay = ta.getBoolean(1, false);
        boolean isTranslucentStatus = ta.getBoolean(3, false);
        ta.recycle();

        if (hasTopBar) {
            rootLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.base_ui_layout, null);
            ViewGroup contentLayout = (ViewGroup) rootLayout.findViewById(R.id.base_ui_content);
            topBar = (CustomTopBar) rootLayout.findViewById(R.id.base_ui_top_bar);
            topBar.getHomeAsUpView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            topBar.getTitleTextView().setText(getTitle());

            // Without overlay, the content is pinned below the top bar. With overlay, it starts at
            // the top and the bar draws over it.
            if (!topBarOverlay) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.base_ui_top_bar);
                contentLayout.setLayoutParams(layoutParams);
            }
            contentContainer = contentLayout;
            //系统版本为4.4时根据属性值设置透明状态栏
            if (isTranslucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                // This cast requires the root of base_ui_layout to be a BaseUILayout.
                BaseUILayout ll = ((BaseUILayout) rootLayout);
                ll.setWindowTranslucentStatus(true);
                ll.setStatusBarColor(R.color.translucent_status_bar);
                ll.setFitsSystemWindows(true);
            }
        } else {
            if (isTranslucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                rootLayout = new TranslucentStatusLayout(this);
                ((TranslucentStatusLayout) rootLayout).setWindowTranslucentStatus(true);
                ((TranslucentStatusLayout) rootLayout).setStatusBarColor(R.color.translucent_status_bar);
                rootLayout.setFitsSystemWindows(true);
                FrameLayout contentLayout = new FrameLayout(this);
                rootLayout.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                contentContainer = contentLayout;
            } else {
                rootLayout = new FrameLayout(this);
                // With neither a top bar nor a translucent status bar, the root frame itself holds
                // the content.
                contentContainer = rootLayout;
            }
        }

        if (isSlidingEnabledByDefault()) {
            // Anonymous subclass that lets getSlideFadeRight override the fade edge. A return of
            // -1 keeps SlidingLayout's own value.
            slidingLayout = new SlidingLayout(this) {
                @Override
                protected int getFadeRight() {
                    int fadeRight = getSlideFadeRight();
                    if (fadeRight == -1) {
                        return super.getFadeRight();
                    } else {
                        return fadeRight;
                    }
                }
            };
            slidingLayout.setMode(0);
            slidingLayout.setTouchMode(1);
            slidingLayout.setOnOpenedListener(new SlidingLayout.OnOpenedListener() {
                @Override
                public void onOpened() {
                    // onSlideOpened finishes the activity unless a subclass overrides it.
                    onSlideOpened();
                }
            });
            slidingLayout.setOnClosedListener(new SlidingLayout.OnClosedListener() {
                @Override
                public void onClosed() {
                    onSlideClosed();
                    // Once the swipe is cancelled, the background goes opaque again.
                    setBackgroundAlpha(false);
                }
            });
            slidingLayout.setOnPageChangeListener(new SlidingLayout.OnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // The first scroll with a non-zero pixel offset makes the background
                    // transparent. shadowShown stops the call from repeating on every frame.
                    if (position != -1 && positionOffsetPixels != 0 && !shadowShown) {
                        setBackgroundAlpha(true);
                    }
                    onSlidePageScrolled(position, positionOffset, positionOffsetPixels);

                    // The same scroll progress is also passed to floatHelper when one is set.
                    if (floatHelper != null) {
                        floatHelper.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }
            });
            // The whole built layout becomes the sliding page's content.
            slidingLayout.setContent(rootLayout);
        }

        if (slidingLayout != null) {
            // Calls the superclass version because this class's setContentView would call
            // initContentLayout again. With layoutInitialized still false, that would recurse
            // without end.
            super.setContentView(slidingLayout);
        } else {
            super.setContentView(rootLayout);
        }

        // The window's content frame gives up its id to contentContainer. From then on,
        // findViewById(android.R.id.content) returns the inner container, and added content goes
        // below or behind the top bar.
        findViewById(android.R.id.content).setId(-1);
        contentContainer.setId(android.R.id.content);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A transparent pixel format lets the window underneath show through once the background
        // alpha drops to 0.
        params.format = PixelFormat.TRANSPARENT;
        getWindow().setAttributes(params);

        layoutInitialized = true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // When there is no top bar yet, only the activity keeps the title. initContentLayout
        // copies getTitle() into the bar when it builds it.
        if (topBar != null) {
            topBar.getTitleTextView().setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if (topBar != null) {
            topBar.getTitleTextView().setText(titleId);
        }
    }

    public void setTopRightView(View view) {
        addTopRightView(view, null);
    }

    public void addTopRightView(View view, ViewGroup.LayoutParams params) {
        // Builds the layout first, so the top bar exists if the theme has one. Without a bar, the
        // view is ignored.
        initContentLayout();
        if (view == null || topBar == null) {
            return;
        }
        if (params == null) {
            // The default params wrap the view's content and centre it in the right-hand area.
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER;
        }
        // Replaces any view added earlier, so only one right-hand view exists at a time.
        topBar.getTopRightLayout().removeAllViews();
        topBar.getTopRightLayout().addView(view, params);
    }

    public void setTopCenterView(View view) {
        addTopCenterView(view, null);
    }

    public void addTopCenterView(View view, ViewGroup.LayoutParams params) {
        initContentLayout();
        if (view == null || topBar == null) {
            return;
        }
        if (params == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // As on the right, only one centre view is kept. The default params only wrap content and
        // set no gravity.
        topBar.getTopCenterLayout().removeAllViews();
        topBar.getTopCenterLayout().addView(view, params);
    }

    /**
     * 是否启用侧滑布局
     */
    public boolean isSlidingEnabledByDefault() {
        // Subclasses return false to skip creating SlidingLayout. The sliding setters then do
        // nothing.
        return true;
    }

    /**
     * 开启或关闭侧滑功能
     *
     * @param enabled 启用
     */
    public void setSlidingEnabled(boolean enabled) {
        // These sliding setters may run before setContentView. They force the layout to be built
        // early, and the later setContentView reuses it.
        initContentLayout();
        if (slidingLayout != null) {
            slidingLayout.setSlidingEnabled(enabled);
        }
    }

    public void setAlwaysSlideToCurrent(boolean alwaysSlide) {
        initContentLayout();
        if (slidingLayout != null) {
            slidingLayout.setAlwaysSlideToCurrent(alwaysSlide);
        }
    }

    /**
     * 滑动完成
     */
    protected void onSlideOpened() {
        // finish() already applied the finish animation. The override with 0, 0 replaces it, so
        // the page that slid away does not animate again.
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 添加不触发侧滑的视图
     *
     * @param view 子视图
     */
    public void addSlidingIgnoredView(View view) {
        initContentLayout();
        if (slidingLayout != null && view != null) {
            slidingLayout.addIgnoredView(view);
        }
    }

    public void removeIgnoredView(View view) {
        initContentLayout();
        if (slidingLayout != null && view != null) {
            slidingLayout.removeIgnoredView(view);
        }
    }

    /**
     * 设置控制键是否可见
     */
    public void setHomeAsUpVisible(boolean visible) {
        initContentLayout();
        if (topBar != null) {
            // GONE, not INVISIBLE, so the title and other bar children can take up the space.
            topBar.getHomeAsUpView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 获取顶部栏, 可用于自定义顶部栏样式
     */
    public CustomTopBar getTopBar() {
        // Returns null before the layout is built or when the theme has no top bar.
        return topBar;
    }

    /**
     * 获取内容容器(除去顶部栏), 可用于添加自定义布局
     */
    public View getContentContainer() {
        // Returns null until initContentLayout has run.
        return contentContainer;
    }

    /**
     * 侧滑页面滑动时回调
     */
    public void onSlidePageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 滑动窗口关闭
     */
    protected void onSlideClosed() {

    }

    /**
     * 通过setContentView或addContentView添加内容后回调
     */
    protected void onContentLayoutReady() {
        // Do nothing
    }

    /**
     * 返回侧滑布局的fadeRight值,返回-1则使用默认值
     */
    protected int getSlideFadeRight() {
        // -1 is the value the SlidingLayout override checks for to keep its own fade edge.
        return -1;
    }

    protected boolean isFinishAnimationEnabled() {
        // Returning false turns off the custom transition on both create and finish.
        return true;
    }
}
