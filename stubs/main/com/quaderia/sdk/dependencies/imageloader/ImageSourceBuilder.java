// Stand-in for the builder of the SDK's own image source (its image-loader fork; not in Universal Image Loader).
package com.quaderia.sdk.dependencies.imageloader;

public class ImageSourceBuilder {

    private final String url;
    private final int width;
    private final int height;
    private String format;
    public boolean sized;
    public boolean crop;

    public ImageSourceBuilder(String url) {
        this(url, 0, 0);
    }

    public ImageSourceBuilder(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public ImageSourceBuilder setFormat(String format) {
        this.format = format;
        return this;
    }

    public ImageSource build() {
        return new ImageSource(url, width, height, format, sized, crop);
    }
}
