// Stand-in for the KD SDK's express feed callbacks.
package com.ellaza.ads.c.feedlist;

import com.ellaza.ads.c.ADError;

import java.util.List;

public interface FeedListADListener {
    void onAdLoaded(List<ADView> list);

    void onADError(ADError error);

    void onADExposed(ADView view);

    void onAdClicked(ADView view);

    void onAdDismissed(ADView view);

    void onAdRenderSuccess(ADView view);

    void onVideoStart();

    void onVideoPause();

    void onVideoLoad();
}
