/*
 * Replaces ViewPager's private mScroller field, through reflection, with an
 * XplodeViewPagerScroller when the pager is constructed. Page animations then use that scroller's
 * own duration, which setScrollSpeed changes later. If the field can't be found or set, a debug
 * message is logged and the stock scroller stays.
 */
package com.quaderia.sdk.internal.views;

import android.content.Context;
import android.util.AttributeSet;

import android.support.v4.view.ViewPager;

import timber.log.Timber;

import java.lang.reflect.Field;

public class XplodeViewPager extends ViewPager {    
	private XplodeViewPagerScroller scroller;
	
	public XplodeViewPager(Context context) {
		super(context);
		setCustomScroller();
	}
	
	public XplodeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCustomScroller();
	}

	private void setCustomScroller(){
		try {
	        Field scroller = ViewPager.class.getDeclaredField("mScroller");
	        scroller.setAccessible(true);
	        // Custom Scroller for View Pager
	        this.scroller = new XplodeViewPagerScroller(getContext());
	        scroller.set(this, this.scroller);
	
	    } catch (NoSuchFieldException e) {
	    	Timber.d("Could not setup scroll speed.");
	    } catch (IllegalAccessException e) {
	    	Timber.d("Could not setup scroll speed.");
	    }
	}
	
	/**
	 * The value is a scroll duration, so a larger number gives a slower page change.
	 */
	public void setScrollSpeed(int speed){
		scroller.scrollDuration = speed;
	}

	@Override
	public boolean isOpaque() {
		return true;
	}
}
