/*
 * Puts the framework Animator behind a small API of duration, start and listeners. Callers extend
 * AnimationListenerAdapter, and addListener forwards each framework callback to it without the
 * Animator argument.
 */
package reveal.circular.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Wraps the framework's reveal animator, with listeners whose callbacks take no arguments.
 */
public class RevealAnimator {

    private final Animator animator;

    /**
     * Package-private, so instances come from RevealAnimationUtils.createCircularReveal in this
     * package.
     */
    RevealAnimator(Animator animator) {
        this.animator = animator;
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    /**
     * Each call adds another forwarding listener, so an adapter added twice is called twice.
     */
    public void addListener(final AnimationListenerAdapter listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat();
            }
        });
    }

    public void start() {
        animator.start();
    }

    /**
     * All four callbacks do nothing, so a subclass overrides only the ones it needs.
     */
    public static class AnimationListenerAdapter {

        public void onAnimationStart() {
        }

        public void onAnimationEnd() {
        }

        public void onAnimationCancel() {
        }

        public void onAnimationRepeat() {
        }
    }
}
