// Stand-in for one GDT native ad: its texts come from the request; binding makes the click views
// report clicks, and the bound ad reports its exposure once the binding is done.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public class NativeUnifiedADData {
    private final String title;
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;

    public NativeUnifiedADData(String title) {
        this.title = title;
    }

    public String getTitle() { return title; }
    /**
     * The description repeats the title here, and the image getters give null.
     */
    public String getDesc() { return title; }
    public String getIconUrl() { return null; }
    public String getImgUrl() { return null; }
    public List<String> getImgList() { return null; }

    /** 1: one image. */
    public int getAdPatternType() { return 1; }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (eventListener != null) eventListener.onADClicked();
                });
            }
        }
        // Exposure is posted right after binding, and the context, container and params go unused.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (eventListener != null) eventListener.onADExposed();
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {
        mediaListener = listener;
        // No video plays, and these start events fire at once.
        listener.onVideoInit();
        listener.onVideoReady();
        listener.onVideoStart();
    }

    public void resume() {
        if (mediaListener != null) mediaListener.onVideoResume();
    }

    public void stopVideo() {
        if (mediaListener != null) mediaListener.onVideoStop();
    }
}
