/*
 * A splash is shown only once three things hold: ready is true, showAd has given a container, and
 * an adapter is loaded. showIfReady runs from showAd and from the ready events, so whichever comes
 * last shows it, and shown keeps it to one show. rotatedAd clears ready when the waterfall moves
 * to the next platform.
 */
package com.jalnotra.ad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;

import com.jalnotra.interfaces.AdActionListener;
import com.jalnotra.interfaces.SpreadAdListener;
import com.jalnotra.open.AdSize;
import com.jalnotra.utils.AdUtils;

import bean.AdData;

/**
 * One splash ad: asks the bid server for it, then tries the platforms of its waterfall in turn
 * until one is ready, and shows that one in the container given to showAd.
 */
public class SpreadAd extends AdHelper implements SpreadAdListener {
    public AdSize adSize;
    public ViewGroup container;
    public boolean ready;
    public boolean shown;
    public int notifyType;
    public Integer backgroundColor;

    public SpreadAd(Context context, String appId, String posId, AdSize adSize) {
        super(context, appId, posId);
        this.adSize = adSize;
        requestAd(AD_TYPE_SPREAD, AD_SIZE_FULL);
    }

    /**
     * The splash size reaches the adapters as {width, height} under "adSize"; with no AdSize the
     * bundle is empty.
     */
    @Override
    public Bundle adapterExtras() {
        Bundle bundle = new Bundle();
        if (adSize != null) {
            bundle.putIntArray("adSize", new int[]{adSize.getWidth(), adSize.getHeight()});
        }
        return bundle;
    }

    public void setOnAdSpreadListener(AdActionListener listener) {
        this.onAdInstlListener = listener;
    }

    /**
     * Shows the ready platform's splash in parent; before it is ready, it is shown once it is.
     */
    public void showAd(ViewGroup parent) {
        // The container is kept so a ready event that comes later can still show into it.
        this.container = parent;
        showIfReady();
    }

    public void showIfReady() {
        if (ready && !shown && container != null && adapter != null) {
            // shown is set before showSpread, so any later call of showIfReady passes over the
            // show.
            shown = true;
            if (backgroundColor != null) container.setBackgroundColor(backgroundColor);
            adapter.showSpread(container);
        }
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setSpreadNotifyType(int type) {
        this.notifyType = type;
    }

    /**
     * Pause and resume only log; nothing is passed to the adapter.
     */
    public void onPause() {
        AdUtils.logInfo("SpreadAd onPause");
    }

    public void onResume() {
        AdUtils.logInfo("SpreadAd onResume");
    }

    public void destroy() {
        if (adapter != null) adapter.destroyAd();
        adapter = null;
        // Clearing the listener stops onRenderSuccess from calling the app, since it checks for
        // null.
        onAdInstlListener = null;
    }

    // ---- events of the platform adapters

    @Override
    public void onReady(AdData adData, boolean status) {
        ready = true;
        super.onReady(adData, status);
        // The show is posted to the handler, so it runs after onReady and its super call have
        // returned.
        handler.post(this::showIfReady);
    }

    @Override
    public void onRenderSuccess(AdData adData, boolean status) {
        // A render success marks the splash ready too but skips the super ready handling.
        if (onAdInstlListener != null) onAdInstlListener.onRenderSuccess();
        ready = true;
        handler.post(this::showIfReady);
    }

    @Override
    public void rotatedAd(Message msg) {
        // ready is cleared before the rotation, so showIfReady cannot show the next platform until
        // it reports ready itself.
        ready = false;
        super.rotatedAd(msg);
    }

    @Override
    public Drawable getSpreadLogo() {
        // The splash logo is the host app's own launcher icon.
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    @Override
    public int getNotifyType() {
        return notifyType;
    }

    @Override
    public String getBehaveIcon() {
        return getAdIcon();
    }
}
