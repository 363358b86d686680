// Stand-in for one KD native ad: its texts come from the request; binding makes the click views
// report clicks, and the bound ad reports its exposure once the binding is done.
package com.ellaza.ads.c;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ellaza.ads.c.media.MediaADView;
import com.ellaza.ads.c.media.NativeADMediaListener;

import java.util.List;

public class NativeADData {
    private final String title;
    private NativeADMediaListener mediaListener;

    public NativeADData(String title) {
        this.title = title;
    }

    public String getTitle() { return title; }
    public String getDesc() { return title; }
    public String getIconUrl() { return null; }
    public String getImageUrl() { return null; }
    public List<String> getImageList() { return null; }
    public boolean isVideoAd() { return false; }

    public void bindView(ViewGroup container, View logo, FrameLayout.LayoutParams logoParams, List<View> clickViews, NativeADListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) view.setOnClickListener(v -> listener.onADClicked());
        }
        new Handler(Looper.getMainLooper()).post(listener::onADExposed);
    }

    public void bindMediaView(MediaADView view, NativeADMediaListener listener) {
        mediaListener = listener;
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
