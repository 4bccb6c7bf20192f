// Stand-in for the GDT ad SDK's video options (the ad network is outside).
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
