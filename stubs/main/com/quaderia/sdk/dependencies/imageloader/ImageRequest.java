// Stand-in for the SDK's own image request (its image-loader fork; not in Universal Image Loader): a source, display
// options and a listener, and the ImageAware that Universal Image Loader 1.9.3 loads into.
package com.quaderia.sdk.dependencies.imageloader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public abstract class ImageRequest {

    public ImageSource source;
    public DisplayImageOptions options;
    public SimpleImageLoadingListener listener;

    protected ImageRequest(ImageSource source) {
        this.source = source;
    }

    public abstract ImageAware aware();

    /** Hands this request to the image loader, which must already be initialised. */
    public void display() {
        ImageLoader.getInstance().displayImage(source.uri(), aware(), options, listener);
    }
}
