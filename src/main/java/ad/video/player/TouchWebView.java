/*
 * A WebView that can capture touches. While capture is on, it records the raw screen position and
 * wall-clock time of each touch-down and touch-up, and reports each touch-up to a
 * TouchClickListener with its type and tag. getTouchInfo returns the recorded values as JSON.
 * Other events still reach the WebView as usual, but a captured touch-down is consumed.
 */
package ad.video.player;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONObject;

public class TouchWebView extends WebView {

    public TouchClickListener listener;

    public int type;

    public int tag;

    /**
     * False by default, so no coordinates are recorded and no listener is called until
     * setTouchEventEnable(true).
     */
    public boolean touchEventEnabled = false;


    public int downX ;
    public int upX ;
    public int downY ;
    public int upY ;

    public long downTime;
    public long upTime;

    /**
     * Set on every dispatched event except a captured touch-down, which returns early; only
     * setClicked resets it.
     */
    public boolean clicked = false;

    /**
     * JavaScript is on, media may autoplay without a gesture and mixed content is always allowed.
     */
    public TouchWebView(Context context) {
        super(context);
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setMediaPlaybackRequiresUserGesture(false);
        this.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setScrollbarFadingEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if(touchEventEnabled){

            int action = ev.getAction();
            if(action == MotionEvent.ACTION_DOWN)
            {
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                downTime = System.currentTimeMillis();
                // Returning true without calling super means the page never receives this down
                // event.
                return true;

            }else if(action == MotionEvent.ACTION_UP)
            {
                upX = (int) ev.getRawX();
                upY = (int) ev.getRawY();
                upTime = System.currentTimeMillis();

                // While capture is on, the listener fires on every up, with no check on distance
                // or time since the down.
                if(listener!=null){
                    listener.onClicked(type,tag);
                }
            }
        }

        clicked = true;

        return super.dispatchTouchEvent(ev);
    }


    /**
     * Values stay zero until the first captured touch. On a JSON error an empty object is returned
     * rather than a partial one.
     */
    public JSONObject getTouchInfo(){

        JSONObject object = new JSONObject();

        try {
            object.put("downX",downX);
            object.put("downY",downY);
            object.put("upX",upX);
            object.put("upY",upY);
            object.put("downTime",downTime);
            object.put("upTime",upTime);
        }catch (Throwable throwable){
            throwable.printStackTrace();
            return new JSONObject();
        }
        return  object;
    }

    public void setTouchEventEnable(boolean enable) {
        this.touchEventEnabled = enable;
    }

    public void setCustomClickInterface(TouchClickListener listener) {
        this.listener = listener;
    }

     public boolean isClicked() {
        return clicked;
    }

     public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
