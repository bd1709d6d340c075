// Stand-in for the SDK's own image source (its image-loader fork's request parameters; not in Universal Image Loader):
// the image url plus its declared size, format and crop flag. The url is loaded as given.
package com.quaderia.sdk.dependencies.imageloader;

public class ImageSource {

    public final String url;
    public final int width;
    public final int height;
    public final String format;
    public final boolean sized;
    public final boolean crop;

    ImageSource(String url, int width, int height, String format, boolean sized, boolean crop) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.format = format;
        this.sized = sized;
        this.crop = crop;
    }

    public String uri() {
        return url;
    }
}
