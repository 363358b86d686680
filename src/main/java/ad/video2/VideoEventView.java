/*
 * An abstract view that always runs the inherited dq first, then also hands the subject and
 * message to the inherited d when the subject is one of five video lifecycle events.
 */
package ad.video2;

import android.content.Context;

import com.bytedance.adsdk.ugeno.ox.b_2;

public abstract class VideoEventView extends b_2 {

    public VideoEventView(Context context) {
        super(context);
    }

    @Override
    public void dq(String subject, String msg) {
        super.dq(subject, msg);

        // Video lifecycle events are forwarded to the base class handler
        switch (subject) {
            // Any other subject gets only the super.dq call, and p does nothing beyond its super
            // call.
            case "onVideoProgress":
            case "onVideoFinish":
            case "onVideoPlay":
            case "onVideoResume":
            case "onVideoPause":
                d(subject, msg);
                break;
        }


    }

    @Override
    public void p() {
        super.p();
    }
}
