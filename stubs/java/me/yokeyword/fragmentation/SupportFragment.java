// Stand-in for Fragmentation 0.10.x's SupportFragment (me.yokeyword.fragmentation, not served).
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.Animation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Holds what the app calls:
 * - navigation on the support FragmentManager: start/startWithPop push onto the back stack of the
 *   fragment manager this fragment lives in (the started fragment goes into the same container and
 *   this one is hidden), loadRootFragment/replaceLoadRootFragment fill a container of the child
 *   fragment manager, replaceFragment swaps this fragment for another, findChildFragment looks a
 *   child up by class (fragments are tagged with their class name);
 * - visibility: onSupportVisible/onSupportInvisible follow resumed + not hidden + user-visible-hint
 *   + parent visible, and onLazyInitView runs before the first onSupportVisible of each view;
 * - onBackPressedSupport, asked by SupportActivity.onBackPressed (false = not handled);
 * - onFragmentResult, an overridable hook;
 * - the activity's FragmentAnimator for start and pop.
 */
public class SupportFragment extends Fragment {

    protected SupportActivity _mActivity;

    private boolean supportVisible;

    private boolean firstVisible = true;

    private Bundle savedState;

    /**
     * The fragment this one was started from, hidden while this one shows.
     */
    private Fragment preFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SupportActivity) {
            _mActivity = (SupportActivity) context;
        } else {
            throw new RuntimeException(context.toString() + " must extend SupportActivity!");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _mActivity.dispatchFragmentCreated(this, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        setSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets its own onLazyInitView.
        firstVisible = true;
    }

    /**
     * Runs once per view, just before its first onSupportVisible.
     */
    protected void onLazyInitView(@Nullable Bundle savedInstanceState) {

    }

    public void onSupportVisible() {

    }

    public void onSupportInvisible() {

    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    /**
     * Back press handling; return true to consume it.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Nothing in this stub ever calls this hook, while the library calls it on the starting
     * fragment when a fragment started for a result pops after setting its result.
     */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {

    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    public void replaceLoadRootFragment(int containerId, SupportFragment toFragment, boolean addToBack) {
        replace(getChildFragmentManager(), containerId, toFragment, addToBack);
    }

    /**
     * Puts toFragment in place of this one, in the same container.
     */
    public void replaceFragment(SupportFragment toFragment, boolean addToBack) {
        replace(getFragmentManager(), getId(), toFragment, addToBack);
    }

    public void start(SupportFragment toFragment) {
        start(getFragmentManager(), getId(), this, toFragment);
    }

    /**
     * Pops this fragment, then starts toFragment from the one this fragment was started from.
     */
    public void startWithPop(SupportFragment toFragment) {
        FragmentManager fragmentManager = getFragmentManager();
        int containerId = getId();
        Fragment from = preFragment;
        fragmentManager.popBackStackImmediate();
        start(fragmentManager, containerId, from, toFragment);
    }

    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return (T) getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    /**
     * Start and pop transactions carry TRANSIT_FRAGMENT_OPEN (reversed to CLOSE on pop); those get
     * the activity's FragmentAnimator. Transactions with custom animations keep them.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Every fragment here takes the activity's animator, while the library lets a fragment
        // return its own from onCreateFragmentAnimator.
        if (nextAnim == 0 && _mActivity != null) {
            FragmentAnimator animator = _mActivity.getFragmentAnimator();
            if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
                return enter ? animator.createEnter() : animator.createExit();
            }
            if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
                return enter ? animator.createPopEnter() : animator.createPopExit();
            }
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).isSupportVisible();
        }
        return parent == null || (!parent.isHidden() && parent.getUserVisibleHint());
    }

    private void updateSupportVisible() {
        setSupportVisible(isResumed() && !isHidden() && getUserVisibleHint() && isParentVisible());
    }

    private void setSupportVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (firstVisible) {
                firstVisible = false;
                onLazyInitView(savedState);
            }
            onSupportVisible();
            _mActivity.dispatchFragmentSupportVisible(this);
        } else {
            onSupportInvisible();
        }
        // Children follow their parent.
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    static void loadRoot(FragmentManager fragmentManager, int containerId, SupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        fragmentManager.beginTransaction()
                .add(containerId, toFragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    static void replace(FragmentManager fragmentManager, int containerId, SupportFragment toFragment, boolean addToBack) {
        String tag = toFragment.getClass().getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(containerId, toFragment, tag);
        if (addToBack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    static void start(FragmentManager fragmentManager, int containerId, Fragment from, SupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(containerId, toFragment, tag);
        if (from != null) {
            transaction.hide(from);
        }
        toFragment.preFragment = from;
        transaction.addToBackStack(tag).commitAllowingStateLoss();
    }
}
