/*
 * Starts a circular reveal through the framework's ViewAnimationUtils and wraps the resulting
 * Animator in a RevealAnimator.
 */
package reveal.circular.animation;

import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Circular reveal on the framework's animator.
 */
public class RevealAnimationUtils {

    public static RevealAnimator createCircularReveal(View view, int centerX, int centerY,
            float startRadius, float endRadius) {
        return new RevealAnimator(ViewAnimationUtils.createCircularReveal(view, centerX, centerY,
                startRadius, endRadius));
    }
}
