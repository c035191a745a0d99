// Stand-in for Fragmentation 0.10.x's FragmentAnimator (me.yokeyword.fragmentation, not served).
package me.yokeyword.fragmentation.anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Supplies the animations of SupportFragment.start (enter/exit) and of the pop that undoes it
 * (popEnter/popExit). Built in code, since this stand-in ships no anim resources. This base class
 * animates nothing; subclasses override the four factories.
 */
public class FragmentAnimator {

    protected static final long DURATION = 300;

    /**
     * The started fragment coming in.
     */
    public Animation createEnter() {
        return still(0);
    }

    /**
     * The fragment that called start, going under the started one.
     */
    public Animation createExit() {
        return still(0);
    }

    /**
     * The fragment under the popped one, coming back.
     */
    public Animation createPopEnter() {
        return still(0);
    }

    /**
     * The popped fragment going away.
     */
    public Animation createPopExit() {
        return still(0);
    }

    /**
     * Moves by fractions of the view's own size.
     */
    protected static Animation slide(float fromX, float toX, float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * Keeps the view where it is for the given time, so it stays drawn while the other side moves.
     */
    protected static Animation still(long duration) {
        Animation animation = new AlphaAnimation(1f, 1f);
        animation.setDuration(duration);
        return animation;
    }
}
