package com.quaderia.sdk.internal.ui.dock;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.Name;

final class HideEndListener extends AnimatorListenerAdapter {
    final DockState state;

    final View dock;

    HideEndListener(DockState state, View dock) {
        this.state = state;
        this.dock = dock;
    }

    /**
     * After the base handling, this posts an event for state.breakpointName. It then leaves the
     * dock invisible and disabled, so the dock keeps its layout space but takes no clicks.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        EventBus.getInstance().post(
                new Name(state.breakpointName));
        dock.clearAnimation();
        dock.setVisibility(View.INVISIBLE);
        dock.setEnabled(false);
        state.onHidden(dock);
    }
}
