/*
 * Hosts one visible fragment at a time in R.id.container and switches it by replace or by hide and
 * show. onCreate adds createFragment's result only when none was restored, then calls
 * onFragmentCreated. Transactions tag fragments and name back-stack entries by class simple name,
 * which popBackCurrentWithTag relies on. Back and key events go first to the container's fragment,
 * which must therefore extend BaseSingleFragment.
 */
package com.symevel.smart.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.symevel.smart.R;

public abstract class SingleFragmentActivity<P extends BaseActivityPresenter> extends BaseActivity {

    @BindView(R.id.container)
    protected FrameLayout mContainer;

    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
        // After recreation the manager has restored the fragment, so no second copy is added.
        Fragment fragment = mFragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = createFragment();
            if (fragment != null) {
                // Added without a back-stack entry, so popping from it finishes the activity; the
                // commit is asynchronous, so the fragment is not yet attached when
                // onFragmentCreated runs.
                mFragmentManager.beginTransaction().add(R.id.container, fragment, fragment.getClass().getSimpleName()).commit();
            }
        }
        onFragmentCreated();
    }

    public void replaceFragment(Fragment f) {
        replaceFragment(f, true);
    }

    public void replaceFragment(Fragment f, boolean addStack) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        String name = f.getClass().getSimpleName();
        transaction.replace(R.id.container, f, name);
        if (addStack) {
            transaction.addToBackStack(name);
        }
        // Allows committing after state was saved, but the change is lost if the activity is
        // restored.
        transaction.commitAllowingStateLoss();
    }

    public void showHideFragment(Fragment f) {
        showHideFragment(f, true);
    }

    public void showHideFragment(Fragment f, boolean addStack) {
        Fragment curF = mFragmentManager.findFragmentById(R.id.container);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Nothing is committed when the container is empty or f is already current; the current
        // fragment is hidden, not removed, so it keeps its state.
        if (curF != null && curF != f) {
            ft.hide(curF);
            String fragmentName = f.getClass().getSimpleName();
            if (!f.isAdded()) {
                ft.add(R.id.container, f, fragmentName);
            }
            if (addStack) {
                ft.addToBackStack(fragmentName);
            }
            ft.show(f);
            ft.commitAllowingStateLoss();
        }
    }

    public void showHideWithTarget(Fragment f, Fragment target, int requestCode) {
        // Lets f return data to target under requestCode through
        // BaseSingleFragment.onActivityResult(Intent).
        f.setTargetFragment(target, requestCode);
        showHideFragment(f);
    }

    public void showHideWithTarget(Fragment f, Fragment target, int requestCode, boolean addStack) {
        f.setTargetFragment(target, requestCode);
        showHideFragment(f, addStack);
    }

    public void popBackStack() {
        boolean pop = getSupportFragmentManager().popBackStackImmediate();
        if (!pop) {
            finish();
        }
    }

    public Fragment getCurrentFragment() {
        return mFragmentManager.findFragmentById(R.id.container);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected abstract boolean isDarkMode();

    protected abstract Fragment createFragment();

    protected abstract void onFragmentCreated();

    @Override
    public void onBackPressed() {
        BaseSingleFragment f = (BaseSingleFragment) mFragmentManager.findFragmentById(R.id.container);
        // Reading the flag clears it, so the fragment gets only that one press; otherwise default
        // handling pops the stack or finishes.
        if (f != null && f.onInterceptBackPressed()) {
            f.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BaseSingleFragment f = (BaseSingleFragment) this.getCurrentFragment();
        return (f != null && f.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
    }

}
