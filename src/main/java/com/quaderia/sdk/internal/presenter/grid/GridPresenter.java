/*
 * Drives a paged grid of promoted apps inside a PromotionActivity, from setup through dismissal.
 * onCreate wires listeners and the tinted window background, and setupPager reads the pager's
 * measured size, so it must run after layout. loadImages then queues one icon download per item
 * created by setupPager. Target ids counted as seen collect in pendingKeys and are reported on
 * each onPause, while clicks are reported at once. onBackPressed plays a once-only slide-out and
 * background fade, built with buildSlide and animateBackground.
 */
package com.quaderia.sdk.internal.presenter.grid;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.quaderia.sdk.dependencies.LayerTypeCompat;
import com.quaderia.sdk.dependencies.imageloader.ImageRequest;
import com.quaderia.sdk.dependencies.imageloader.ImageSource;
import com.quaderia.sdk.dependencies.imageloader.ImageSourceBuilder;
import com.quaderia.sdk.dependencies.imageloader.SizedImageRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.AnimatorSet;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.Pack;
import com.quaderia.sdk.internal.events.Code;
import com.quaderia.sdk.internal.ui.ItemViews;
import com.quaderia.sdk.internal.ui.PromotionPresenter;
import com.quaderia.sdk.internal.ui.grid.GridItem;
import com.quaderia.sdk.internal.ui.grid.SliderViews;
import com.quaderia.sdk.internal.ui.grid.InitialLayoutListener;
import com.quaderia.sdk.internal.ui.grid.BarSlideEndListener;
import com.quaderia.sdk.internal.ui.grid.OffsetAdjuster;
import com.quaderia.sdk.internal.ui.grid.PageSelectListener;
import com.quaderia.sdk.internal.ui.grid.PromotionPagerAdapter;
import com.quaderia.sdk.internal.ui.grid.ScrollHideListener;
import com.quaderia.sdk.internal.ui.grid.ShowFooterListener;
import com.quaderia.sdk.internal.ui.grid.WindowBackgroundListener;
import com.quaderia.sdk.internal.ui.dock.PresentationRegistry;
import com.quaderia.sdk.internal.promo.model.GridPromotion;
import com.quaderia.sdk.internal.promo.model.GridPromotion.GridApp;
import com.quaderia.sdk.internal.promo.model.properties.PromotionImage;
import com.quaderia.sdk.internal.promo.model.properties.Target;
import com.quaderia.sdk.internal.utils.DeviceUtils;
import com.quaderia.sdk.internal.utils.ImageQueue;
import com.quaderia.sdk.internal.views.PlaceholderDrawable;
import com.quaderia.sdk.internal.views.grid.GridCellMetrics;
import com.quaderia.sdk.internal.views.layout.GridMetrics;
import com.quaderia.sdk.promotion.PromotionActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public final class GridPresenter implements PromotionPresenter {

	/**
	 * Set in onSaveInstanceState and cleared in onCreate; while set, onStop skips writing the
	 * impression time for promotionKey.
	 */
	private boolean stateSaved;
	/**
	 * Set to true by the first onBackPressed, so later back presses or exit calls start neither
	 * the event nor the animation again; nothing here resets it.
	 */
	private boolean dismissing;
	/**
	 * Restored from the saved "selectedPage" entry in onCreate, or 0 on a fresh start.
	 */
	public int selectedPage;
	/**
	 * Creation time from onCreate, sent with every impression and click report.
	 */
	long timestamp;
	public final SliderViews views;
	public final GridPromotion promotion;
	public final PromotionActivity activity;
	public String promotionKey;
	List items;
	public PresentationRegistry store;
	public PromotionPagerAdapter adapter = null;
	/**
	 * Target ids seen since the last onPause; being a set, an id added twice is reported once per
	 * flush.
	 */
	public Set pendingKeys;
	/**
	 * Requests built by loadImages and handed together to the shared ImageQueue.
	 */
	public List imageRequests;
	float density;
	Handler handler;
	public boolean animateEntry;
	boolean fromTop;
	/**
	 * Offset in dp; multiplied by density for the exit distance when animateEntry is set, and
	 * reduced by 35 dp for the toolbar slide in buildSlide.
	 */
	int offsetDp;

	public GridPresenter(Activity activity, SliderViews views,
			GridPromotion promotion, boolean animateEntry, boolean fromTop,
			String promotionKey, int offset) {
		// The cast requires the caller to pass a PromotionActivity, otherwise construction throws
		// ClassCastException; getBreakpoint is read from it later.
		this.activity = (PromotionActivity) activity;
		this.views = views;
		this.promotion = promotion;
		this.animateEntry = animateEntry;
		this.fromTop = fromTop;
		this.promotionKey = promotionKey;
		items = new ArrayList();
		Pack.getInstance();
		store = Pack.getPresentationRegistry();
		pendingKeys = new HashSet();
		imageRequests = new ArrayList();
		// Pixels per dp, used to turn offsetDp values into animation distances.
		density = activity.getResources().getDisplayMetrics().density;
		dismissing = false;
		offsetDp = offset;
	}

	// Queues an icon download for every grid item, sized to the grid cell.
	public final void loadImages() {
		// Reads items, so requests are only queued after setupPager has filled the list; each one
		// targets a square iconSize box with FIT_INSIDE scaling.
		int iconSize = GridMetrics.iconSize(activity);
		Builder optionsBuilder = new Builder();
		optionsBuilder.cacheOnDisk(true);
		optionsBuilder.cacheInMemory(true);
		DisplayImageOptions options = optionsBuilder.build();
		for (GridItem item : (List<GridItem>) items) {
			PromotionImage image = item.image;
			ImageSource request;
			// When the image declares its dimensions, the source carries width, height and format
			// and is marked sized; otherwise only the URL is passed.
			if (image.hasSize) {
				ImageSourceBuilder requestBuilder = new ImageSourceBuilder(image.url, image.width, image.height)
						.setFormat(image.format);
				requestBuilder.sized = true;
				request = requestBuilder.build();
			} else {
				request = new ImageSourceBuilder(image.url).build();
			}
			ImageRequest task = new SizedImageRequest(
					request, iconSize, iconSize,
					ViewScaleType.FIT_INSIDE);
			task.options = options;
			// Each listener is bound to the item its download belongs to.
			task.listener = new IconLoadListener(this, item);
			imageRequests.add(task);
		}
		ImageQueue.getInstance().loadAll(imageRequests);
	}

	// Builds the grid items with a grey placeholder icon and attaches the pager adapter.
	public final void setupPager(boolean trackImpressions) {
		int iconSize = GridMetrics.iconSize(activity);
		int measuredWidth = views.pager.getMeasuredWidth();
		int measuredHeight = views.pager.getMeasuredHeight();
		// Items per page is columns times rows fitted to the pager's measured size, so this needs
		// a completed layout; for example 4 columns by 3 rows gives 12.
		int pageSize = GridCellMetrics.columns(activity, measuredWidth)
				* GridCellMetrics.rows(activity, measuredHeight);
		// One grey square bitmap of iconSize is drawn once and shared by every item's
		// PlaceholderDrawable.
		Bitmap placeholder = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColor(Color.argb(255, 79, 79, 79));
		paint.setStyle(Paint.Style.FILL);
		Canvas canvas = new Canvas(placeholder);
		canvas.drawRect(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight(), paint);
		for (GridPromotion.GridApp app : promotion.gridApps) {
			PromotionImage image = app.image;
			PlaceholderDrawable drawable = new PlaceholderDrawable(activity.getResources(), placeholder, iconSize);
			items.add(new GridItem(app.target.id, app.title, drawable, image, app.target));
		}
		adapter = new PromotionPagerAdapter(activity, activity.getBreakpoint(), items, pageSize);
		views.pager.setAdapter(adapter);
		views.indicator.setViewPager(views.pager);
		if (trackImpressions) {
			// The promotion itself and the apps on the first page count as seen
			pendingKeys.add(promotion.target.id);
			// Only the first page counts as seen: with 12 per page and 20 apps, apps 0 to 11 are
			// added; with 5 apps, the min stops at 5.
			for (int i = 0; i < Math.min(pageSize, promotion.gridApps.size()); i++) {
				pendingKeys.add(promotion.gridApps.get(i).target.id);
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState, long timestamp) {
		this.timestamp = timestamp;
		stateSaved = false;
		// Both listeners receive whether the activity is being restored, so a fresh show and a
		// recreation can be handled apart.
		views.root.getViewTreeObserver().addOnGlobalLayoutListener(
				new InitialLayoutListener(this, savedInstanceState != null));
		views.root.getViewTreeObserver().addOnPreDrawListener(
				new PreDrawListener(this, savedInstanceState != null));

		// The close and toolbar buttons are wired only when the layout has a close button.
		if (views.closeButton != null) {
			views.closeButton.setOnClickListener(new CloseClickListener(this));
			views.toolbar.button.setOnClickListener(new BannerClickListener(this));
		}
		views.background.setOnClickListener(new BackgroundClickListener(this));
		handler = new Handler(activity.getMainLooper());
		activity.getWindow().getDecorView()
				.setBackgroundColor(Color.parseColor("#77000000"));
		selectedPage = savedInstanceState != null ? savedInstanceState
				.getInt("selectedPage") : 0;
		if(views.footer != null)
			views.footer.root.setVisibility(View.INVISIBLE);
	}

	final void addPageListener() {
		views.indicator.setOnPageChangeListener(new PageSelectListener(this));
	}

	@Override
	public final void onResume() {
		// A null adapter means setupPager has not run yet, so this defers to a
		// ResumeLayoutListener on the next global layout instead of attaching the page listener
		// now.
		if (adapter == null) {
			views.root.getViewTreeObserver().addOnGlobalLayoutListener(
					new ResumeLayoutListener(this));
		} else {
			addPageListener();
		}
	}

	@Override
	public final void onPause() {
		// Sends the ids seen since the last pause in one report, then starts a fresh set so they
		// are not sent again; an empty set sends nothing.
		if (pendingKeys.size() != 0) {
			Pack.getInstance();
			Pack.getPromoManager()
					.trackImpressions(
							activity.getBreakpoint(),
							timestamp,
							pendingKeys);
		}

		pendingKeys = new HashSet();
	}

	@Override
	public final void onStop() {
		// Skipped when onSaveInstanceState has run since onCreate.
		if (!stateSaved) {
			Pack.getInstance();
			Pack.getPresentationRegistry().impressionTimes
					.put(promotionKey, System.currentTimeMillis());
		}
	}

	@Override
	public final void exit() {
		// A programmatic exit goes through the back-press dismissal, including its once-only
		// guard.
		onBackPressed();
	}

	@Override
	public final boolean onBackPressed() {
		if(!dismissing)
		{
			dismissing = true;
			// Posts a Code event named after the activity's breakpoint before any animation
			// starts.
			EventBus.getInstance().post(
					new Code(
							activity.getBreakpoint().name));

			float offset = 0;

			if(animateEntry)
			{
				// Worked example: with animateEntry, offsetDp 85 and density 2, offset is 170 px,
				// plus the scroll container's top on tablets; a 1920 px root then slides 1750 px
				// down. A slide to the top always uses the full negative root height.
				offset = offsetDp * density;
			}
			if(DeviceUtils.isTablet(activity))
			{
				offset += views.scrollContainer.getTop();
			}

			float distance;
			if(fromTop)
			{
				distance = -views.root.getHeight();
			}
			else
			{
				distance = (views.root.getHeight() - offset);
			}

			ObjectAnimator slideAnimation;
			if(fromTop)
			{
				// On phones only, store.show is called with 0 and false for this promotionKey
				// before sliding up.
				if(!DeviceUtils.isTablet(activity))
				{
					store.show(promotionKey, 0, false);
				}
				// Top exits move only the scroll container with a ShowFooterListener; bottom exits
				// move the whole root with a ScrollHideListener; both end in a HideListener for
				// the moved view.
				LayerTypeCompat.setLayerType(views.scrollContainer, View.LAYER_TYPE_HARDWARE, null);
				slideAnimation = ObjectAnimator.ofFloat(
						views.scrollContainer, "translationY", new float[]{0, distance});
				slideAnimation.addUpdateListener(new ShowFooterListener(this, distance));
				attachHideListener(views.scrollContainer, slideAnimation);
			}
			else
			{
				LayerTypeCompat.setLayerType(views.root, View.LAYER_TYPE_HARDWARE, null);
				slideAnimation = ObjectAnimator.ofFloat(
						views.root, "translationY", new float[]{0, distance});
				slideAnimation.addUpdateListener(new ScrollHideListener(this, distance));
				attachHideListener(views.root, slideAnimation);
			}
			slideAnimation.setDuration(300L);
			slideAnimation
					.setInterpolator(new DecelerateInterpolator());
			animateBackground(false);
			// With animateEntry, the toolbar's retract animation from buildSlide plays together
			// with the slide, both at 300 ms.
			if (animateEntry) {
				AnimatorSet set = new AnimatorSet();
				Animator popAnimation = buildSlide(
						views.toolbar, false, 300);
				set.playTogether(popAnimation, slideAnimation);
				set.setDuration(300L);
				set.setInterpolator(new DecelerateInterpolator());
				set.start();
			} else {
				slideAnimation.start();
			}
		}
		// Always returns false, whether or not a dismissal started.
		return false;
	}

	private void attachHideListener(View view, ObjectAnimator slideAnimation) {
		slideAnimation.addListener(new HideListener(this, view));
}

	@Override
	public final void onSaveInstanceState(Bundle outstate) {
		stateSaved = true;
		// Stored under the same key that onCreate reads back into selectedPage.
		outstate.putInt("selectedPage", views.pager.getCurrentItem());
	}

	final void animateBackground(boolean appearing) {
		Integer transparent = Integer
				.valueOf(activity.getResources().getColor(
						android.R.color.transparent));
		Integer tint = Integer.valueOf(Color.parseColor("#77000000"));
		// Appearing puts the decor view on a hardware layer; disappearing instead sets the
		// window's hardware-acceleration flag.
		if (appearing)
			LayerTypeCompat.setLayerType(activity.getWindow().getDecorView(), View.LAYER_TYPE_HARDWARE, null);
		else
			activity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		// ArgbEvaluator blends each colour channel between transparent and the #77000000 tint, in
		// the direction given by appearing; WindowBackgroundListener receives each step and
		// BackgroundEndListener the end.
		ValueAnimator valueanimator = appearing ? ValueAnimator.ofObject(new ArgbEvaluator(),
				new Object[] { transparent, tint }) : ValueAnimator.ofObject(
				new ArgbEvaluator(), new Object[] { tint, transparent });
		valueanimator.addUpdateListener(new WindowBackgroundListener(this));
		valueanimator.addListener(new BackgroundEndListener(this));
		valueanimator.setDuration(300L);
		valueanimator.setInterpolator(new DecelerateInterpolator());
		valueanimator.start();
	}

	public final AnimatorSet buildSlide(ItemViews entry,
			boolean show, int duration) {

		AnimatorSet set = new AnimatorSet();
		Animator animations[] = new Animator[2];

		// Travel is offsetDp minus 35 dp, in pixels: offsetDp 85 at density 2 gives 100 px, and an
		// offsetDp below 35 makes it negative.
		int distance = (int)((offsetDp-35) * density);

		// Runs from 0 to distance when showing and back to 0 when hiding, passing each step to an
		// OffsetAdjuster for entry.
		ValueAnimator heightAnimator = ValueAnimator
				.ofInt(show ? new int[]{
						0, distance } : new int[]{ distance, 0 });
		heightAnimator.setDuration(duration);
		heightAnimator.setInterpolator(new DecelerateInterpolator());
		heightAnimator.addUpdateListener(new OffsetAdjuster(this, entry));
		animations[0] = heightAnimator;
		distance = (int)((offsetDp - 35) * density);
		LayerTypeCompat.setLayerType(entry.root, View.LAYER_TYPE_HARDWARE, null);

		ObjectAnimator slideAnimator;
		// Tablets move the bar down by distance and phones up by the same amount; show moves away
		// from 0 and hide returns to 0.
		if(DeviceUtils.isTablet(activity))
		{
			if(show)
				slideAnimator = ObjectAnimator.ofFloat(entry.root, "translationY", new float[]{0, distance});
			else
				slideAnimator = ObjectAnimator.ofFloat(entry.root, "translationY", new float[]{distance, 0});
		}else
		{
			if(show)
				slideAnimator = ObjectAnimator.ofFloat(entry.root, "translationY", new float[]{0, -distance});
			else
				slideAnimator = ObjectAnimator.ofFloat(entry.root, "translationY", new float[]{-distance, 0});
		}
		slideAnimator.setDuration(duration);
		slideAnimator.setInterpolator(new DecelerateInterpolator());
		slideAnimator.addListener(new BarSlideEndListener(this, entry));
		animations[1] = slideAnimator;
		set.playTogether(animations);
		return set;

	}


	@Override
	public final void onTargetClick(Target target, int selectedIndex) {
		Pack.getInstance();
		// Clicks are reported at once, unlike impressions, with the resolved target, its id and
		// the index passed by the caller.
		Pack.getPromoManager()
				.trackClick(activity.getBreakpoint(), timestamp,
						DeviceUtils.resolveTarget(
								activity,
								target),
						target.id, selectedIndex);
	}
}
