// Stand-in for FlycoAnimation's ZoomInEnter (FlycoDialog / FlycoAnimation are not served): the dialog's content
// grows from half size and fades in.
package com.flyco.animation.ZoomEnter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ZoomInEnter {
    private long duration = 300;

    public void playOn(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
