/*
 * Hosts one full-screen promotion. start packs a breakpoint and its display options into intent
 * extras, and onCreate reads them back. onCreate then builds views and a presenter chosen by the
 * runtime type of the breakpoint's promotion, and sets those views as the content. After that,
 * every lifecycle callback, the back press and each target click go to that single presenter,
 * which is why presenter must be set in onCreate before any of them run. A Source event is posted
 * on a first creation, and a Tag event when the activity is destroyed while finishing; both carry
 * the breakpoint's name.
 */
package com.quaderia.sdk.promotion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.Source;
import com.quaderia.sdk.internal.events.Tag;
import com.quaderia.sdk.internal.ui.ItemViewFactory;
import com.quaderia.sdk.internal.ui.PromotionPresenter;
import com.quaderia.sdk.internal.ui.grid.SliderViews;
import com.quaderia.sdk.internal.ui.interstitial.InterstitialPresenter;
import com.quaderia.sdk.internal.ui.interstitial.InterstitialViews;
import com.quaderia.sdk.internal.ui.media.MediaPresenter;
import com.quaderia.sdk.internal.ui.media.MediaViews;
import com.quaderia.sdk.internal.ui.recommended_apps.RecommendedAppsPresenter;
import com.quaderia.sdk.internal.ui.recommended_apps.RecommendedAppsViews;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;
import com.quaderia.sdk.internal.promo.model.Breakpoint;
import com.quaderia.sdk.internal.promo.model.GridPromotion;
import com.quaderia.sdk.internal.promo.model.InterstitialPromotion;
import com.quaderia.sdk.internal.promo.model.MediaPromotion;
import com.quaderia.sdk.internal.promo.model.Promotion;
import com.quaderia.sdk.internal.promo.model.RecommendedAppsPromotion;
import com.quaderia.sdk.internal.promo.model.properties.Target;
import com.quaderia.sdk.internal.views.CirclePageIndicator;
import com.quaderia.sdk.internal.views.XplodeViewPager;
import com.quaderia.sdk.internal.views.recommended_apps.RecommendedAppsViewPager;

/**
 * Full-screen promotion. The views are built in code for the promotion's type and handed to that
 * type's presenter, which runs the screen and finishes the activity after its exit animation.
 */
public class PromotionActivity extends Activity {

    /**
     * Extra keys written by start and read by onCreate; a key changed on one side only makes
     * onCreate fall back to its defaults or find no breakpoint.
     */
    static final String EXTRA_BREAKPOINT = "com.quaderia.sdk.extra.BREAKPOINT";
    static final String EXTRA_FROM_DOCK = "com.quaderia.sdk.extra.FROM_DOCK";
    static final String EXTRA_FROM_TOP = "com.quaderia.sdk.extra.FROM_TOP";
    static final String EXTRA_KEY = "com.quaderia.sdk.extra.KEY";
    static final String EXTRA_OFFSET_DP = "com.quaderia.sdk.extra.OFFSET_DP";

    /**
     * Assigned exactly once in onCreate; every lifecycle method below dereferences it.
     */
    PromotionPresenter presenter;
    /**
     * Read from the intent in onCreate. Its promotion chooses the layout, and its name goes into
     * the Source and Tag events.
     */
    private Breakpoint breakpoint;

    /**
     * Opens the promotion of the breakpoint over the host activity, without a transition.
     */
    public static void start(Activity host, Breakpoint breakpoint, boolean fromDock, boolean fromTop, String key, int offsetDp) {
        Intent intent = new Intent(host, PromotionActivity.class);
        // The breakpoint travels as a parcelable extra; onCreate sets the class loader before
        // reading it back.
        intent.putExtra(EXTRA_BREAKPOINT, breakpoint);
        intent.putExtra(EXTRA_FROM_DOCK, fromDock);
        intent.putExtra(EXTRA_FROM_TOP, fromTop);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_OFFSET_DP, offsetDp);
        host.startActivity(intent);
        // Zero for both animations shows the promotion without a transition; this call must come
        // right after startActivity to apply to it.
        host.overridePendingTransition(0, 0);
    }

    public Breakpoint getBreakpoint() {
        // Null until onCreate has read the intent.
        return breakpoint;
    }

    public void resolveAppClick(Target target, int index) {
        // The grid's action button also routes through here, so every target click reaches the
        // current presenter together with its item index.
        presenter.onTargetClick(target, index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extras bundle must use the app's class loader to rebuild the SDK's own parcelable
        // classes; without it, reading the breakpoint can fail with a class-not-found error.
        intent.setExtrasClassLoader(getClassLoader());
        // An intent without this extra gives null here, and reading breakpoint.promotion below
        // then throws.
        breakpoint = intent.getParcelableExtra(EXTRA_BREAKPOINT);
        // Without start, the defaults apply: false for both flags, null for the key and 0 for the
        // offset.
        boolean fromDock = intent.getBooleanExtra(EXTRA_FROM_DOCK, false);
        boolean fromTop = intent.getBooleanExtra(EXTRA_FROM_TOP, false);
        String key = intent.getStringExtra(EXTRA_KEY);
        int offsetDp = intent.getIntExtra(EXTRA_OFFSET_DP, 0);

        // Grid, recommended-apps and interstitial are tested in that order; any other type is cast
        // to MediaPromotion, so an unknown promotion type throws ClassCastException there.
        Promotion promotion = breakpoint.promotion;
        View root;
        if (promotion instanceof GridPromotion) {
            SliderViews views = buildGridViews((GridPromotion) promotion);
            root = views.root;
            // Only the grid and recommended-apps presenters receive the dock, top, key and offset
            // values; the interstitial and media presenters ignore them.
            presenter = new GridPresenter(this, views, (GridPromotion) promotion, fromDock, fromTop, key, offsetDp);
        } else if (promotion instanceof RecommendedAppsPromotion) {
            RecommendedAppsViews views = buildRecommendedAppsViews((RecommendedAppsPromotion) promotion);
            root = views.container;
            presenter = new RecommendedAppsPresenter(this, views, (RecommendedAppsPromotion) promotion, fromDock, fromTop, key, offsetDp);
        } else if (promotion instanceof InterstitialPromotion) {
            InterstitialViews views = buildInterstitialViews();
            root = views.root;
            presenter = new InterstitialPresenter(this, views, (InterstitialPromotion) promotion);
        } else {
            MediaPromotion media = (MediaPromotion) promotion;
            // The same video test goes to both the view builder and the presenter, so the views
            // built match the mode the presenter runs in.
            MediaViews views = buildMediaViews(media.video != null);
            root = views.root;
            presenter = new MediaPresenter(this, views, media, media.video != null);
        }
        // The content is set before presenter.onCreate, so the presenter starts with its views
        // already in the activity's content.
        setContentView(root);
        // The presenter gets the saved state (null on a first launch) and the creation time in
        // milliseconds.
        presenter.onCreate(savedInstanceState, System.currentTimeMillis());
        // A recreation after a configuration change or process death carries saved state and skips
        // this, so the opening is reported once.
        if (savedInstanceState == null) {
            EventBus.getInstance().post(new Source(breakpoint.name));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter resumes after the framework, and in onPause and onStop it tears down
        // before the framework does, which keeps its start and teardown in mirrored order.
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter's state is added to the same bundle after the framework's view state; it
        // comes back to presenter.onCreate through savedInstanceState.
        presenter.onSaveInstanceState(outState);
    }

    /**
     * The presenter decides: it finishes the activity itself once its exit animation has run.
     */
    @Override
    public void onBackPressed() {
        // super is not called, so the system never finishes the activity on back by itself.
        presenter.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A destroy caused by a configuration change is not finishing, so Tag is posted only when
        // the screen is actually closed.
        if (isFinishing()) {
            EventBus.getInstance().post(new Tag(breakpoint.name));
        }
        super.onDestroy();
    }

    private int dp(int value) {
        // The cast truncates, so 10 dp at density 2.75 gives 27 px rather than 28.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    // Toolbar on top, then the featured product (cover, icon, title, rating, action button), the
    // pager of products with its indicator, and the footer.
    private SliderViews buildGridViews(final GridPromotion promotion) {
        SliderViews views = new SliderViews();
        views.root = new FrameLayout(this);

        // The background image and the column are both children of the root frame, so the column
        // is drawn over the image.
        views.background = new ImageView(this);
        views.background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        views.root.addView(views.background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The column fills the screen. Only the pager has weight, so it alone stretches; the other
        // rows either wrap their content or have fixed heights.
        LinearLayout scroll = new LinearLayout(this);
        scroll.setOrientation(LinearLayout.VERTICAL);
        views.scrollContainer = scroll;
        views.root.addView(scroll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        views.toolbar = ItemViewFactory.createItemView(this, promotion.topBarText, promotion.topBarTextColor, promotion.topBarBackgroundColor, 35, true);
        // The toolbar's own button serves as the close button, and the presenter reaches it
        // through views.closeButton.
        views.closeButton = views.toolbar.button;
        scroll.addView(views.toolbar.root);

        views.contentLayout = new LinearLayout(this);
        views.contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        views.contentLayout.setPadding(dp(10), dp(10), dp(10), dp(10));
        scroll.addView(views.contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        views.bitmapView = new ImageView(this);
        // Both images are 60 dp squares side by side, placed ahead of the text column.
        views.contentLayout.addView(views.bitmapView, new LinearLayout.LayoutParams(dp(60), dp(60)));
        views.icon = new ImageView(this);
        views.contentLayout.addView(views.icon, new LinearLayout.LayoutParams(dp(60), dp(60)));

        LinearLayout texts = new LinearLayout(this);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dp(10), 0, 0, 0);
        // Zero width with weight 1 lets the text column take all the width the two images leave.
        views.contentLayout.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        views.title = new TextView(this);
        views.title.setText(promotion.productTitle.text);
        views.title.setTextColor(promotion.productTitle.color);
        views.title.setTextSize(18);
        texts.addView(views.title);
        views.subtitle = new TextView(this);
        // The rating is shown as its plain string form, in the title's colour.
        views.subtitle.setText(String.valueOf(promotion.rating));
        views.subtitle.setTextColor(promotion.productTitle.color);
        texts.addView(views.subtitle);

        views.buttonRow = new RelativeLayout(this);
        views.buttonRow.setPadding(dp(10), 0, dp(10), dp(10));
        scroll.addView(views.buttonRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        views.actionButton = new Button(this);
        views.actionButton.setText(promotion.actionButton.text);
        views.actionButton.setTextColor(promotion.actionButton.textColor);
        views.actionButton.setBackgroundColor(promotion.actionButton.backgroundColor);
        // The featured product is reported as position -1; the products in the pager count from 0.
        views.actionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resolveAppClick(promotion.target, -1);
            }
        });
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The action button is pinned to the right edge of its row.
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        views.buttonRow.addView(views.actionButton, buttonParams);

        views.pager = new XplodeViewPager(this);
        // Zero height with weight 1 gives the pager all the vertical space left over after the
        // toolbar, content, button row, indicator and footer.
        scroll.addView(views.pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        views.indicator = new CirclePageIndicator(this);
        scroll.addView(views.indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(20)));

        // The footer reuses the toolbar's text and background colours, with the footer link as its
        // text.
        views.footer = ItemViewFactory.createItemView(this, promotion.footerLink, promotion.topBarTextColor, promotion.topBarBackgroundColor, 35, false);
        scroll.addView(views.footer.root);
        return views;
    }

    // The bar with the badge on top, the title and the pager below it, and the footer strip at the
    // bottom that the presenter scales over the screen on exit.
    private RecommendedAppsViews buildRecommendedAppsViews(RecommendedAppsPromotion promotion) {
        RecommendedAppsViews views = new RecommendedAppsViews();
        FrameLayout container = new FrameLayout(this);
        views.container = container;

        // The footer is added first, so the header, added next over the whole frame, draws above
        // it. The footer is 50 dp tall and pinned to the bottom.
        views.footer = new FrameLayout(this);
        views.footer.setBackgroundColor(Color.argb(200, 0, 0, 0));
        container.addView(views.footer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50), Gravity.BOTTOM));

        views.header = new RelativeLayout(this);
        container.addView(views.header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        views.holder = ItemViewFactory.createItemView(this, promotion.topBarText, Color.WHITE, Color.rgb(40, 40, 40), 35, true, true, false, false,
                promotion.badgeBackgroundColor, promotion.badgeTextColor);
        views.header.addView(views.holder.root);

        views.title = new TextView(this);
        // A fixed id lets the pager below be positioned relative to the title, because
        // RelativeLayout rules refer to views by id.
        views.title.setId(600);
        views.title.setText(promotion.topBarText);
        views.title.setTextColor(Color.WHITE);
        views.title.setPadding(dp(10), dp(5), dp(10), dp(5));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.BELOW, views.holder.root.getId());
        views.header.addView(views.title, titleParams);

        views.pager = new RecommendedAppsViewPager(this);
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The pager fills the rest of the header below the title.
        pagerParams.addRule(RelativeLayout.BELOW, views.title.getId());
        views.header.addView(views.pager, pagerParams);
        return views;
    }

    // Blur strip behind the image pager, the icon (which also opens the target), the call to
    // action, the page indicator and the close button, hidden until the first image has loaded.
    private InterstitialViews buildInterstitialViews() {
        InterstitialViews views = new InterstitialViews();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        views.root = root;

        // The blur strip is the first child of the frame, so it sits behind the pager and every
        // later child, since FrameLayout draws its children in the order they are added.
        FrameLayout stripFrame = new FrameLayout(this);
        root.addView(stripFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        views.blurStrip = new View(this);
        stripFrame.addView(views.blurStrip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        XplodeViewPager pager = new XplodeViewPager(this);
        views.pager = pager;
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        views.pageIndicator = new CirclePageIndicator(this);
        // The indicator is 20 dp tall along the bottom edge, drawn over the pager.
        root.addView(views.pageIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(20), Gravity.BOTTOM));

        FrameLayout iconFrame = new FrameLayout(this);
        views.iconFrame = iconFrame;
        views.icon = new ImageView(this);
        iconFrame.addView(views.icon, new FrameLayout.LayoutParams(dp(60), dp(60)));
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT);
        // The icon is 10 dp from the left edge and 30 dp up, matching the call-to-action's
        // bottom-right margins so that the bottoms of both line up.
        iconParams.setMargins(dp(10), 0, 0, dp(30));
        root.addView(iconFrame, iconParams);

        Button cta = new Button(this);
        cta.setText("Open");
        views.ctaButton = cta;
        FrameLayout.LayoutParams ctaParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        ctaParams.setMargins(0, 0, dp(10), dp(30));
        root.addView(cta, ctaParams);

        Button close = new Button(this);
        close.setText("Close");
        // INVISIBLE rather than GONE keeps the button in layout, so it can appear in place without
        // the frame being laid out again.
        close.setVisibility(View.INVISIBLE);
        views.closeButton = close;
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        return views;
    }

    // The video (only when there is one), the end card container whose background is the end-card
    // image, the loading view that carries the progress ring, and the skip and replay buttons.
    private MediaViews buildMediaViews(boolean hasVideo) {
        MediaViews views = new MediaViews();
        FrameLayout root = new FrameLayout(this);
        views.root = root;

        // The video container is added first, so the video view, when there is one, and all the
        // controls draw above it.
        views.videoContainer = new FrameLayout(this);
        root.addView(views.videoContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Without a video, no VideoView is created or added to the root.
        if (hasVideo) {
            views.videoView = new VideoView(this);
            root.addView(views.videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }

        views.loadingView = new View(this);
        // The loading view and the skip button start with opposite visibility: with a video the
        // loading view shows and skip is hidden, and without one skip is visible at once.
        views.loadingView.setVisibility(hasVideo ? View.VISIBLE : View.INVISIBLE);
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(dp(40), dp(40), Gravity.TOP | Gravity.LEFT);
        loadingParams.setMargins(dp(10), dp(10), 0, 0);
        root.addView(views.loadingView, loadingParams);

        Button skip = new Button(this);
        skip.setText("Skip");
        skip.setVisibility(hasVideo ? View.INVISIBLE : View.VISIBLE);
        views.skipButton = skip;
        root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

        Button replay = new Button(this);
        replay.setText("Replay");
        // Replay starts hidden whether or not there is a video.
        replay.setVisibility(View.INVISIBLE);
        views.replayButton = replay;
        root.addView(replay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return views;
    }
}
