// Stand-in for the KD SDK's native video options: holds what the builder is given.
package com.ellaza.ads.c;

public class VideoConfig {
    public boolean autoPlayMuted;
    public boolean needProgressBar;
    public boolean enableUserControl;
    public boolean enableDetailPage;
    public int autoPlayPolicy;

    public static class Builder {
        private final VideoConfig config = new VideoConfig();

        public Builder setAutoPlayMuted(boolean value) {
            config.autoPlayMuted = value;
            return this;
        }

        public Builder setNeedProgressBar(boolean value) {
            config.needProgressBar = value;
            return this;
        }

        public Builder setEnableUserControl(boolean value) {
            config.enableUserControl = value;
            return this;
        }

        public Builder setEnableDetailPage(boolean value) {
            config.enableDetailPage = value;
            return this;
        }

        public Builder setAutoPlayPolicy(int value) {
            config.autoPlayPolicy = value;
            return this;
        }

        public VideoConfig build() {
            return config;
        }
    }
}
