package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

/**
 * Clears the behavior's stored animator reference once the hide or show animation completes.
 */
public final class HideBehaviorAnimatorListener extends AnimatorListenerAdapter {

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Runs on end only, so a running animation stays referenced until it finishes.
        behavior.d = null;
    }

    public final HideBottomViewOnScrollBehavior behavior;

    public HideBehaviorAnimatorListener(HideBottomViewOnScrollBehavior behavior) {
        this.behavior = behavior;
    }
}
