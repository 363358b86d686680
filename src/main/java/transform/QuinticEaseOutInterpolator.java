/*
 * Maps input t to (t - 1)^5 + 1, so 0 gives 0, 1 gives 1, and 0.5 already gives 0.96875.
 */
package transform;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {
    public QuinticEaseOutInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        input -= 1.0f;
        return input * input * input * input * input + 1.0f;
    }
}
