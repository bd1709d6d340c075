package com.quaderia.sdk.internal.ui.media;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Listener for the end-card image, which is loaded straight into the container; nothing else is
 * done with the result.
 */
final class EndCardImageListener extends SimpleImageLoadingListener {

    EndCardImageListener(MediaPresenter promoVideoController) {
    }
}
