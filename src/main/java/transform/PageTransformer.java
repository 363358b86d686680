/*
 * One-method hook that receives each page view together with a float position.
 */
package transform;

import android.view.View;

public interface PageTransformer {

    void transformPage(View page, float position);
}
