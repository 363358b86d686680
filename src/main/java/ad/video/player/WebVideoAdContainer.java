/*
 * Root layout for a web-based video ad. init stores the background color and a corner size.
 * createUiView paints that color and adds a full-size TouchWebView under a fixed id, and
 * createProgressBar adds a hidden centered spinner. Children are found or removed by numeric id,
 * and icons and companions by consecutive ids from their base values. onDestroy stops and blanks
 * the web view, then destroys it and drops the reference.
 */
package ad.video.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import formatter.DataSourceFormatter;
import com.jalnotra.utils.AdUtils;
import video.player.GrayscaleLayout;

public class WebVideoAdContainer extends GrayscaleLayout {

    public  static final int WEBVIEW_VIEW_ID = 10009;

    public static final int CLOSE_VIEW_ID = 10001;

    public static final int SKIP_TEXT_ID = 10002;

    public static final int FINALPAGE_VIEW_ID = 10007;

    public static final int REPLAY_VIEW_ID = 10005;

    public static final int COUNTDOWN_VIEW_ID = 10003;

    public static final int VOLUME_VIEW_ID = 10004;

    public static final int ICONBANNER_VIEW_ID = 10006;

    public static final int ADICON_VIEW_ID = 10011;

    public static final int ADLOGO_VIEW_ID = 10010;

    /**
     * Icon views take consecutive ids from this base, and removeIcons walks the same range.
     */
    public static final int ICONS_ID_HEADER = 610001;

    public static final int COMPANIONS_ID_HEADER = 710001;

    /**
     * One fourteenth of the shorter side, set by init.
     */
    public int cornerSize;

    public static final int X = 1;

    public static final int Y = 2;

    public static final int COMPANION_TYPE = 1;

    public static final int ICON_TYPE = 2;

    public static final int WRAPPER_TYPE = 10;

    public static final int LT_POSITION = 1;

    public static final int RT_POSITION =2;

    public static final int LB_POSITION = 3;

    public static final int RB_POSITION =4;

    public static final int SKIP_POSITION =5;

    public static final int LOGO_POSITION =6;

    public static final int ICON_POSITION =7;

    public static final int HIDE_PROGRESSBAR = 0;

    public static final int SHOW_PROGRESSBAR = 1;

    public static final String END_LABEL_TEXT = "跳过视频";

    public String backgroundColor;
    /**
     * Null until createUiView succeeds and again after onDestroy; updateLayoutSize checks for
     * this.
     */
    public TouchWebView contentWebView = null;
    public ProgressBar progressBar;

    public WebVideoAdContainer(Context paramContext) {
        super(paramContext);
    }

    public void addContentView(View paramView, RelativeLayout.LayoutParams paramLayoutParams) {
        // The log line calls getId on the view, so a null view throws here before addView.
        AdUtils.logInfo(paramView+"；RelativeLayout;"+paramView.getId());
        addView(paramView, paramLayoutParams);
    }

    public void createProgressBar() {
        RelativeLayout.LayoutParams lp =
                DataSourceFormatter.createLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_IN_PARENT);
        progressBar = new ProgressBar(getContext());
        progressBar.setLayoutParams(lp);
        this.addView(progressBar);
        // The bar starts GONE until setProgressBarVisibility(SHOW_PROGRESSBAR) is called.
        progressBar.setVisibility(View.GONE);
    }

    public void createUiView() {

        // This call sits outside the try, so createUiView throws if init has not stored a color
        // Color.parseColor accepts.
        setBackgroundColor(Color.parseColor(backgroundColor));

        try {
            RelativeLayout.LayoutParams mraidWebViewLayout =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mraidWebViewLayout.addRule(RelativeLayout.CENTER_IN_PARENT);

            TouchWebView mraidWebView = new TouchWebView(getContext());
            mraidWebView.setId(WEBVIEW_VIEW_ID);
            this.contentWebView = mraidWebView;
            mraidWebView.setLayoutParams(mraidWebViewLayout);
            addView(mraidWebView, mraidWebViewLayout);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public int getCornerSize() {
        return cornerSize;
    }

    /**
     * The cast is unchecked: a wrong T fails with ClassCastException where the result is assigned,
     * and an unknown id returns null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * The smaller side decides, with integer division. For 720 by 1280, cornerSize is 720 / 14 =
     * 51. Equal sides use width.
     */
    public void init(int width, int height, float density, String backgroundColor) {
        this.backgroundColor = backgroundColor;
        if (width > height) {
            this.cornerSize = height / 14;
        } else {
            this.cornerSize = width / 14;
        }
    }

    public void onDestroy() {
        try {
            AdUtils.logInfo("entered cleanUpMediaPlayer ");
            try {
                if (this.contentWebView != null) {
                    // Stopping the load and switching to about:blank before destroy ends the ad
                    // page's content first.
                    this.contentWebView.stopLoading();
                    this.contentWebView.loadUrl("about:blank");
                    this.contentWebView.destroy();
                    this.contentWebView = null;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Checks ids COMPANIONS_ID_HEADER + 0 through + num - 1, so num 2 checks 710001 and 710002.
     * Missing ids are skipped, and the first exception ends the loop.
     */
    public void removeCompanions(int num) {
        for(int i=0;i<num;++i){
            try {
                int id = COMPANIONS_ID_HEADER+i;
                if(findViewById(id)!=null){
                    Log.i("removeIcons","removeCompanions");
                    removeView(findViewById(id));
                }
            }catch (Throwable throwable){
                throwable.printStackTrace();
                break;
            }
        }
    }

    /**
     * Same walk over ids from ICONS_ID_HEADER; a num of zero or less removes nothing.
     */
    public void removeIcons(int num) {
        for(int i=0;i<num;++i){
            try {
                int id = ICONS_ID_HEADER+i;
                if(findViewById(id)!=null){
                    Log.i("removeIcons","removeIcons");
                    removeView(findViewById(id));
                }
            }catch (Throwable throwable){
                throwable.printStackTrace();
                break;
            }
        }
    }

    public void removeViewById(int id){
        try {
            if(findViewById(id)!=null){
                removeView(findViewById(id));
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * Any value other than HIDE_PROGRESSBAR shows the bar. Hiding acts only on a VISIBLE bar,
     * showing only when isShown is false, and both branches do nothing before createProgressBar.
     */
    public void setProgressBarVisibility(int type){
        if(type == HIDE_PROGRESSBAR){
            try {
                if(progressBar!=null && progressBar.getVisibility() == View.VISIBLE){
                    progressBar.setVisibility(View.GONE);
                }
            }catch (Throwable t){
                t.printStackTrace();
            }
        }else{
            try {
                if(progressBar!=null && !progressBar.isShown()){
                    progressBar.setVisibility(View.VISIBLE);
                }
            }catch (Throwable t){
                t.printStackTrace();
            }
        }
    }

    /**
     * Replaces the width and height in the web view's existing params and keeps it centered. The
     * cast expects the RelativeLayout params that createUiView sets.
     */
    public void updateLayoutSize(int width, int height) {
        if(contentWebView == null){
            AdUtils.logInfo("updateLayoutSize contentWebView is null");
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentWebView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentWebView.setLayoutParams(lp);
    }

}
