/*
 * Base fragment that owns an optional presenter, a ButterKnife binding and a lazily built loading
 * dialog, and gives subclasses toast, error-code and back-stack helpers. createPresenter runs in
 * onCreate. In onViewCreated the presenter is attached and registered on the fragment lifecycle,
 * then views are bound, then initTitle and the no-argument onViewCreated hook run in that order,
 * so both can use bound views. A hosting SingleFragmentActivity calls onInterceptBackPressed,
 * onBackPressed and onKeyDown on the fragment in its container.
 */
package com.symevel.smart.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.berwin.cocoadialog.CocoaDialog;
import com.symevel.business.http.bean.ErrorCodeBean;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.widgets.LoadingDialog;

public abstract class BaseSingleFragment<P extends SingleBasePresenter> extends Fragment implements BaseView {
    /**
     * Fragment间通过Bundle传参的参数key
     */
    public static final String PARAM = "param";

    protected P mPresenter;

    private Unbinder mUnbinder;
    private CocoaDialog mLoading;

    /**
     * One-shot flag read and cleared by onInterceptBackPressed; false leaves back handling to the
     * activity.
     */
    private boolean mIntercept = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mPresenter != null) {
            mPresenter.attach(this);
            // The fragment is already created here, so the registry replays ON_CREATE and the
            // presenter gets the lifecycle owner that bindLifecycle needs; re-adding the same
            // presenter when the view is recreated is ignored.
            getLifecycle().addObserver(mPresenter);
        }
        // Must run before initTitle and onViewCreated, which read the bound fields; the unbinder
        // is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);

        initTitle();
        onViewCreated();
    }

    protected abstract P createPresenter();

    protected abstract int getLayout();

    protected abstract void onViewCreated();

    protected abstract void initTitle();

    @Override
    public void showToast(String msg) {
        if (getContext() == null) {
            return;
        }
        showEmptyToast(msg);
    }

    protected boolean isFragmentWork() {
        return isActivityWork() && isAdded() && !isDetached();
    }

    protected boolean isActivityWork() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        // A host that is not a BaseActivity counts as working whenever present; for BaseActivity
        // an exception from the check is printed and treated as not working.
        if(activity instanceof BaseActivity){
            try {
                boolean finishingOrDestroyed = ((BaseActivity) activity).isFinishingOrDestroyed();
                return !finishingOrDestroyed;
            } catch (Exception e){
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    public void showEmptyToast(String s,CustomerToast.ToastType type) {
        if(getActivity() != null ) {
            CustomerToast.getInstance(getActivity()).show(s, type);
        }
    }

    public void showEmptyToast(String s) {
        // Null or empty text is skipped, unlike the two-argument overload.
        if(getActivity() != null && !TextUtils.isEmpty(s)){
            CustomerToast.getInstance(getActivity()).show(s, CustomerToast.ToastType.Other);
        }
    }

    public void showErrorCode(int nCode){
        // Looks the code up in the shared error-code map; a code with no entry shows a fixed
        // fallback message, where the other overload shows defaultMsg.
        ErrorCodeBean errorCodeBean = GlobalDataManager.getInstance().getErrorCodeBeanMap().get(nCode);
        if(errorCodeBean == null) {
            showEmptyToast("服务端错误",CustomerToast.ToastType.Fail);
        } else {
            showEmptyToast(errorCodeBean.getValue(),CustomerToast.ToastType.Fail);
        }
    }

    public void showErrorCode(int nCode,String defaultMsg){
        ErrorCodeBean errorCodeBean = GlobalDataManager.getInstance().getErrorCodeBeanMap().get(nCode);
        if(errorCodeBean == null) {
            showEmptyToast(defaultMsg,CustomerToast.ToastType.Fail);
        } else {
            showEmptyToast(errorCodeBean.getValue(),CustomerToast.ToastType.Fail);
        }

    }

    @Override
    public void showLoading() {
        // Built once against the current activity and reused for later calls, even after
        // onDestroyView dismissed it.
        if (mLoading == null) {
            mLoading = LoadingDialog.loading(getActivity());
        }
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }


    /**
     * Sends a result to the fragment set by SingleFragmentActivity.showHideWithTarget, with its
     * stored request code and always RESULT_OK, then pops this fragment; with no target neither
     * happens.
     */
    public void onActivityResult(Intent intent) {
        if (getTargetFragment() == null) {
            return;
        }
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        popBackCurrent();
    }

    public void popBackCurrent() {
        if (getActivity() == null) {
            return;
        }
        // False when the back stack is empty, as for the first fragment SingleFragmentActivity
        // adds without an entry, so the activity is finished instead.
        boolean pop = getActivity().getSupportFragmentManager().popBackStackImmediate();
        if (!pop) {
            getActivity().finish();
        }
    }

    public FragmentManager.BackStackEntry getBackStackEntryAt(int index) {
        // Guards only the empty stack; the index itself is passed on unchecked.
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null &&
                getActivity().getSupportFragmentManager().getBackStackEntryCount() != 0) {
            return getActivity().getSupportFragmentManager().getBackStackEntryAt(index);
        }
        return null;

    }

    public void popBackCurrentWithTag(String tag) {
        if (getActivity() == null) {
            return;
        }
        // Inclusive pop of the entry named tag and everything above it; entries are named by class
        // simple name. No match finishes the activity.
        boolean pop = getActivity().getSupportFragmentManager().popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (!pop) {
            getActivity().finish();
        }
    }

    public void finishCurrent() {
        if (getActivity() == null) {
            return;
        }
        // The pop is only queued, and the activity is finished whatever it does.
        getActivity().getSupportFragmentManager().popBackStack();
        getActivity().finish();
    }

    public void finishActivity() {
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    /**
     * Called by SingleFragmentActivity in place of default back handling only when
     * onInterceptBackPressed returned true.
     */
    public void onBackPressed() {
    }

    /**
     * Return true to consume the key so the activity skips its own handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    protected void setInterceptBackPressed(boolean interceptBackPressed) {
        mIntercept = interceptBackPressed;
    }

    /**
     * Returns the flag and resets it, so one setInterceptBackPressed(true) intercepts just the
     * next back press.
     */
    protected boolean onInterceptBackPressed() {
        boolean temp = mIntercept;
        mIntercept = false;
        return temp;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the dialog is dismissed so it does not outlive the view,
        // but mLoading is kept.
        mUnbinder.unbind();
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mPresenter != null) {
            mPresenter = null;
        }
    }
}
