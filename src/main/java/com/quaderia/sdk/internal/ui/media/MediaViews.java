package com.quaderia.sdk.internal.ui.media;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Holder for the media promotion's views: the video, the end card (videoContainer) with its
 * buttons, and the loading view that carries the progress ring.
 */
public final class MediaViews {
    public ViewGroup root;
    public FrameLayout videoContainer;
    public VideoView videoView;
    public View loadingView;
    public View skipButton;
    public View replayButton;
}
