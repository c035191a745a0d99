// Stand-in for Fragmentation 0.10.x's SupportActivity (me.yokeyword.fragmentation, not served).
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks;

/**
 * Holds what the app calls: loadRootFragment, back handling through onBackPressedSupport, the fragment
 * animator and FragmentLifecycleCallbacks. Fragments live on the support FragmentManager; every
 * start() is a back-stack entry, and so is the root.
 */
public class SupportActivity extends AppCompatActivity {

    private FragmentAnimator fragmentAnimator;

    private final List<FragmentLifecycleCallbacks> lifecycleCallbacks = new ArrayList<>();

    /**
     * Adds the first fragment into containerId, as the bottom entry of the back stack.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        SupportFragment.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /**
     * The animator used by every start() and pop in this activity. Asked once, on first use.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    public void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callbacks) {
        lifecycleCallbacks.add(callbacks);
    }

    /**
     * This stub reports only creation and becoming visible, while the library's
     * FragmentLifecycleCallbacks also hear of attach, resume, pause, destruction and other steps.
     */
    void dispatchFragmentCreated(SupportFragment fragment, Bundle savedInstanceState) {
        for (FragmentLifecycleCallbacks callbacks : lifecycleCallbacks) {
            callbacks.onFragmentCreated(fragment, savedInstanceState);
        }
    }

    void dispatchFragmentSupportVisible(SupportFragment fragment) {
        for (FragmentLifecycleCallbacks callbacks : lifecycleCallbacks) {
            callbacks.onFragmentSupportVisible(fragment);
        }
    }

    /**
     * Asks the topmost visible fragment first (descending into child fragments), then its parents;
     * the first onBackPressedSupport that returns true consumes the press. Otherwise
     * onBackPressedSupport of the activity runs.
     */
    @Override
    public void onBackPressed() {
        SupportFragment fragment = getActiveFragment(getSupportFragmentManager());
        while (fragment != null) {
            if (fragment.onBackPressedSupport()) {
                return;
            }
            Fragment parent = fragment.getParentFragment();
            fragment = parent instanceof SupportFragment ? (SupportFragment) parent : null;
        }
        onBackPressedSupport();
    }

    /**
     * Pops the top back-stack entry; with only the root (or nothing) left, finishes the activity.
     */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * The last-added fragment that is resumed, shown and marked visible, or the same found among
     * its children.
     */
    private static SupportFragment getActiveFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isResumed() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                SupportFragment child = getActiveFragment(fragment.getChildFragmentManager());
                return child != null ? child : (SupportFragment) fragment;
            }
        }
        return null;
    }
}
