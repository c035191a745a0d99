// Stand-in for the FlycoDialog show animation the sources reach under its decompiled name com.flyco.a.a.e
// (FlycoDialog / FlycoAnimation not served): the dialog's content grows from half size and fades in.
package com.flyco.a.a;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class e {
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
