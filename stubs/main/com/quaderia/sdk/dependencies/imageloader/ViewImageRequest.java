// Stand-in for the SDK's own view image request (its image-loader fork; not in Universal Image Loader): loads the
// source into an ImageView, or as the background of any other view, through Universal Image Loader 1.9.3.
package com.quaderia.sdk.dependencies.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;

public class ViewImageRequest extends ImageRequest {

    private final View view;

    public ViewImageRequest(ImageSource source, View view) {
        super(source);
        this.view = view;
    }

    @Override
    public ImageAware aware() {
        if (view instanceof ImageView) {
            return new ImageViewAware((ImageView) view);
        }
        return new ViewAware(view) {
            @Override
            protected void setImageDrawableInto(Drawable drawable, View target) {
                target.setBackground(drawable);
            }

            @Override
            protected void setImageBitmapInto(Bitmap bitmap, View target) {
                target.setBackground(new BitmapDrawable(target.getResources(), bitmap));
            }
        };
    }
}
