// Stand-in for the builder of the SDK's own image source (its image-loader fork; not in Universal Image Loader).
package com.quaderia.sdk.dependencies.Alohomora.Orchideous;

public class Oppugno$Alohomora {

    private final String url;
    private final int width;
    private final int height;
    private String format;
    /** sized */
    public boolean Ennervate;
    /** crop */
    public boolean Incarcerous;

    public Oppugno$Alohomora(String url) {
        this(url, 0, 0);
    }

    public Oppugno$Alohomora(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    /** format */
    public Oppugno$Alohomora Alohomora(String format) {
        this.format = format;
        return this;
    }

    /** build */
    public Oppugno Alohomora() {
        return new Oppugno(url, width, height, format, Ennervate, Incarcerous);
    }
}
