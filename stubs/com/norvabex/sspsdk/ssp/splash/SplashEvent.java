// Stand-in for the QY SSP SDK's splash click event: kind, clicked area and raw position.
package com.norvabex.sspsdk.ssp.splash;

import android.graphics.Rect;

import com.norvabex.sspsdk.constant.ClickType;

public class SplashEvent {
    private final ClickType type;
    private final Rect target;
    private final float x;
    private final float y;

    private SplashEvent(Builder builder) {
        type = builder.type;
        target = builder.target;
        x = builder.x;
        y = builder.y;
    }

    public ClickType getType() {
        return type;
    }

    public Rect getTarget() {
        return target;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public static class Builder {
        private ClickType type;
        private Rect target;
        private float x;
        private float y;

        public Builder setType(ClickType type) {
            this.type = type;
            return this;
        }

        public Builder setTarget(Rect target) {
            this.target = target;
            return this;
        }

        public Builder setPosition(float x, float y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public SplashEvent build() {
            return new SplashEvent(this);
        }
    }
}
