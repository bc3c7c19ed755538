package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

/**
 * Listens for the end of the behavior's hide or show animation.
 */
public final class HideBehaviorAnimatorListener extends AnimatorListenerAdapter {

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The behaviour keeps its animator private and clears it itself when the animation ends,
        // so nothing is left to clear from outside.
    }

    public final HideBottomViewOnScrollBehavior behavior;

    public HideBehaviorAnimatorListener(HideBottomViewOnScrollBehavior behavior) {
        this.behavior = behavior;
    }
}
