package app.dialog.effects.modal.lib;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Effects a dialog plays on show.
 */
public enum DialogEffect {

    // The view falls in from twice its size while it fades in.
    Fall;

    public void start(View view, long duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 2, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 2, 1),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
        set.setDuration(duration);
        set.start();
    }
}
