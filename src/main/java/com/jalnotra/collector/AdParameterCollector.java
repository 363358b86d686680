/*
 * Stores touch coordinates and the ad's real size into one AdBean, which callers read back through
 * the public adsBean field.
 */
package com.jalnotra.collector;

import android.view.MotionEvent;

import com.jalnotra.utils.AdUtils;

import bean.AdBean;

public class AdParameterCollector {

    public final AdBean adsBean;

    /**
     * A null bean is replaced by an empty AdBean and logged, so adsBean is never null.
     */
    public AdParameterCollector(AdBean bean) {
        if (bean != null) {
            adsBean = bean;
        } else {
            adsBean = new AdBean();
            AdUtils.logError("collector is Error", new Exception("Track Log"));
        }
    }

    /**
     * The arguments choose the mode: with no params the event is read, with exactly two params
     * width then height are set, and any other count (one, three or more) is only logged.
     * Coordinates are truncated, e.g. x 120.8 becomes 120, and actions other than down and up are
     * logged and ignored.
     */
    public void collectParameter(MotionEvent event, int... params) {
        int paramCount = params.length;

        switch (paramCount) {
            case 0:

                if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    adsBean.setAction_down_x((int) event.getX());
                    adsBean.setAction_down_y((int) event.getY());
                    return;
                } else if (event != null && event.getAction() == MotionEvent.ACTION_UP) {
                    adsBean.setAction_up_x((int) event.getX());
                    adsBean.setAction_up_y((int) event.getY());
                    return;
                } else if (event != null) {
                    AdUtils.logInfo("event not need collect");
                    return;
                }
                // a null event with no params has nothing to store
                break;

            case 2:
                adsBean.setRealAdWidth(params[0]);
                adsBean.setRealAdHeight(params[1]);
                break;

            default:
                AdUtils.logInfo("parameter is illegal");
                break;

        }

    }
}
