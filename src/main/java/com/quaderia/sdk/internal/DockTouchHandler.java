/*
 * Reads touches on a dock view. A down records the raw y; moves beyond touchSlop start a drag that
 * follows the finger vertically. An up either animates the dock back to rest or, for a tap, opens
 * the promotion. Opening looks up the dock state for activityKey in Pack's presentation registry
 * and passes PromotionActivity the breakpoint, whether the dock sits at the top, and the dock
 * height in dp.
 */
package com.quaderia.sdk.internal;

import android.view.MotionEvent;
import android.view.View;

import com.quaderia.sdk.internal.ui.dock.DockState;
import com.quaderia.sdk.promotion.PromotionActivity;

/**
 * Touch handler of a promotion dock. A drag past the touch slop moves the dock and lets it snap
 * back on release; a tap opens the dock's promotion.
 */
public final class DockTouchHandler implements View.OnTouchListener
{
   final ShowPromotionTask task;
   final int               touchSlop;
   final String            breakpoint;
   String                  activityKey;
   /**
    * The dock view; null until the dock has been built.
    */
   public View             dockView;
   private float           downY;
   private boolean         dragging;

   public DockTouchHandler(final ShowPromotionTask outer, final int slop, final String breakpointName)
   {
      task = outer;
      touchSlop = slop;
      breakpoint = breakpointName;
   }

   void setActivityKey(final String key)
   {
      activityKey = key;
   }

   @Override
   public boolean onTouch(final View view, final MotionEvent event)
   {
      switch (event.getActionMasked())
      {
         case MotionEvent.ACTION_DOWN:
            downY = event.getRawY();
            dragging = false;
            return true;
         case MotionEvent.ACTION_MOVE:
            // Raw y is in screen coordinates, so translating the view does not shift the reference
            // point.
            float dy = event.getRawY() - downY;
            // Once dragging, small moves keep tracking; for example, with a slop of 8, a dy of 5
            // only moves the view if a drag has already started.
            if (dragging || Math.abs(dy) > touchSlop)
            {
               dragging = true;
               view.setTranslationY(dy);
            }
            return true;
         case MotionEvent.ACTION_UP:
            if (dragging)
            {
               view.animate().translationY(0f).setDuration(200L);
            }
            else
            {
               open();
            }
            return true;
         case MotionEvent.ACTION_CANCEL:
            view.animate().translationY(0f).setDuration(200L);
            return true;
         default:
            return false;
      }
   }

   private void open()
   {
      DockState state = Pack.getPresentationRegistry().getState(activityKey);
      if (state == null || state.breakpoint == null)
         return;
      float density = task.activity.getResources().getDisplayMetrics().density;
      // Converts pixels to dp; for example, 150 px at density 1.5 gives 100, and a dock that is
      // not built yet gives 0.
      int dockHeightDp = dockView == null ? 0 : (int) (dockView.getHeight() / density);
      PromotionActivity.start(task.activity, state.breakpoint, true, state.dockedAtTop, activityKey, dockHeightDp);
   }
}
