// Stand-in for Fragmentation 0.10.x's DefaultVerticalAnimator (me.yokeyword.fragmentation, not served).
package me.yokeyword.fragmentation.anim;

import android.view.animation.Animation;

/**
 * SupportActivity's default animator: a started fragment slides up from the bottom over the one
 * below, which stays in place; a pop slides it back down.
 */
public class DefaultVerticalAnimator extends FragmentAnimator {

    @Override
    public Animation createEnter() {
        return slide(0f, 0f, 1f, 0f);
    }

    @Override
    public Animation createExit() {
        return still(DURATION);
    }

    @Override
    public Animation createPopEnter() {
        return still(DURATION);
    }

    @Override
    public Animation createPopExit() {
        return slide(0f, 0f, 0f, 1f);
    }
}
