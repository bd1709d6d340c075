package com.quaderia.sdk.internal.ui.media;

/**
 * Listener for the end-card image, which is loaded straight into the container; nothing else is
 * done with the result.
 */
final class EndCardImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    EndCardImageListener(MediaPresenter promoVideoController) {
    }
}
