// Stand-in for Fragmentation 0.10.x's DefaultHorizontalAnimator (me.yokeyword.fragmentation, not served).
package me.yokeyword.fragmentation.anim;

import android.view.animation.Animation;

/**
 * A started fragment slides in from the right while the one below slides out to the left; a pop
 * runs the other way.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {

    @Override
    public Animation createEnter() {
        return slide(1f, 0f, 0f, 0f);
    }

    @Override
    public Animation createExit() {
        return slide(0f, -1f, 0f, 0f);
    }

    @Override
    public Animation createPopEnter() {
        return slide(-1f, 0f, 0f, 0f);
    }

    @Override
    public Animation createPopExit() {
        return slide(0f, 1f, 0f, 0f);
    }
}
