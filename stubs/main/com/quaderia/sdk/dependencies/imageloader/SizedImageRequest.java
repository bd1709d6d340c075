// Stand-in for the SDK's own sized image request (its image-loader fork; not in Universal Image Loader): loads the
// source at a given size with no view, as a Universal Image Loader 1.9.3 NonViewAware.
package com.quaderia.sdk.dependencies.imageloader;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

public class SizedImageRequest extends ImageRequest {

    private final int width;
    private final int height;
    private final ViewScaleType scale;

    public SizedImageRequest(ImageSource source, int width, int height, ViewScaleType scale) {
        super(source);
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    @Override
    public ImageAware aware() {
        return new NonViewAware(source.uri(), new ImageSize(width, height), scale) {
            // Each request is its own target, so two requests for one url never cancel each other.
            @Override
            public int getId() {
                return System.identityHashCode(this);
            }
        };
    }
}
