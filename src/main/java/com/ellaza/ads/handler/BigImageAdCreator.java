/*
 * Builds a big-image native ad view from a layout and fills it in once the ad image has
 * downloaded. createView returns the inflated view at once, while it is still empty. Later the
 * Handler.Callback receives a Message: its obj is the filled view on success, or null when the
 * image request fails.
 */
package com.ellaza.ads.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmetec.R;
import com.ellaza.ads.base.http.request.HttpDispatcher;
import com.ellaza.ads.base.http.request.ImageHttpRequest;
import com.ellaza.ads.base.http.error.VolleyError;
import com.ellaza.ads.base.http.Response;
import com.ellaza.ads.base.task.ThreadExecutor;
import com.ellaza.ads.c.SdkView;
import com.ellaza.ads.core.handler.api.nativead.ApiNativeAd;
import com.ellaza.ads.core.handler.common.BaseViewCreator;
import com.ellaza.ads.data.clickmap.model.AdContext;

public abstract class BigImageAdCreator extends BaseViewCreator {

    public SdkView createView(final AdContext clientContext, int resId, final ApiNativeAd juHeApiNativeAd, final Handler.Callback handler) {
        final Context context = clientContext.getAdLoader().getContext();

        clientContext.getAdLoader().getAdSize();

        // The layout root must be an SdkView or this cast throws. It is inflated without a parent,
        // so attaching it is left to the caller.
        final SdkView view = (SdkView) LayoutInflater.from(context).inflate(resId, null);
        final ImageView imageView = view.findViewById(R.id.kd_jhsdk_api_feedlist_big_ad_image);
        final TextView desc = view.findViewById(R.id.kd_jhsdk_api_feedlist_big_ad_desc);
        final TextView title = view.findViewById(R.id.kd_jhsdk_api_feedlist_big_ad_title);


        String imgurl = juHeApiNativeAd.getImageUrl();

        ImageHttpRequest req = new ImageHttpRequest(imgurl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(final Bitmap response) {
                // The views are changed only on the UI thread. Image, description and title are
                // all set before the callback is told about the view.
                ThreadExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(response);
                        desc.setText(juHeApiNativeAd.getDesc());
                        title.setText(juHeApiNativeAd.getTitle());
                        Message msg = Message.obtain();
                        msg.obj = view;
                        handler.handleMessage(msg);
                    }
                });
            }
        }, 0, 0, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // obj stays null here, which lets the callback tell failure from success; desc and
                // title are never filled.
                handler.handleMessage(Message.obtain());
            }
        });
        HttpDispatcher.enqueue(req);
        return view;

    }


}
