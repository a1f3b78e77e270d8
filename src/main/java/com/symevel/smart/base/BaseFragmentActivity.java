/*
 * Activity base for fragment screens placed in one container: each navigation call delegates to
 * MyFragmentManager with the support fragment manager and the subclass's getContainerId. The
 * shorter navigateTo overloads supply defaults, adding to the back stack and not pushing in from
 * the right.
 */
package com.symevel.smart.base;

import androidx.fragment.app.Fragment;

import com.symevel.smart.manager.MyFragmentManager;

public abstract class BaseFragmentActivity<P extends SingleBasePresenter> extends BaseActivity {


    public void navigateTo(Fragment newFragment) {
        navigateTo(newFragment, true);
    }

    public void navigateTo(Fragment newFragment, boolean addToBackStack) {
        navigateTo(newFragment, addToBackStack, false);
    }

    public void navigateTo(Fragment newFragment, boolean addToBackStack, boolean pushInFromRight) {
        MyFragmentManager.navigateTo(newFragment, getSupportFragmentManager(),
                getContainerId(), addToBackStack, pushInFromRight);
    }

    /**
     * Takes explicit animation resources for enter, exit, pop-enter and pop-exit instead of the
     * pushInFromRight flag.
     */
    public void navigateTo(Fragment newFragment, boolean addToBackStack, final int enter,
                           final int exit, final int popEnter, final int popExit) {
        MyFragmentManager.navigateTo(newFragment, getSupportFragmentManager(),
                getContainerId(), addToBackStack, enter, exit, popEnter, popExit);
    }

    public void popBackTo(Class<? extends Fragment> fragment, boolean include) {
        // The include flag is passed unchanged to MyFragmentManager.popBackStack, which decides
        // whether the named fragment is popped too.
        MyFragmentManager.popBackStack(getSupportFragmentManager(), fragment, include);
    }

    public <T extends Fragment> T findFragment(Class<T> fragment) {
        return MyFragmentManager.findFragment(getSupportFragmentManager(), fragment);
    }

    /**
     * Id of the layout container that every navigateTo call places fragments into.
     */
    protected abstract int getContainerId();
}
