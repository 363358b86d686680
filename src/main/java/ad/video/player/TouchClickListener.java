/*
 * Callback that TouchWebView fires on each captured touch-up, passing its type and tag values.
 */
package ad.video.player;

public interface TouchClickListener {

    public void onClicked(int type, int tag);
}
