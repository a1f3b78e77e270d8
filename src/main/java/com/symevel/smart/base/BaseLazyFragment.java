/*
 * Fragment base that delays its first data load until the fragment is both created and visible,
 * using setUserVisibleHint as the visibility signal. onCreateView inflates the root, creates the
 * presenter, binds views and calls initView only once, returning the cached root on later view
 * creations. onVisible then calls lazyLoad the first time and refreshLoad on each later
 * visibility. It also shows error-code toasts and a loading dialog built on first use.
 */
package com.symevel.smart.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.berwin.cocoadialog.CocoaDialog;
import com.symevel.business.http.bean.ErrorCodeBean;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.widgets.LoadingDialog;

public abstract class BaseLazyFragment<P extends BasePresenter> extends Fragment {

    public P mPresenter;
    /**
     * True after onVisible and false after onInvisible; the first onCreateView sets it true
     * whatever the hint is.
     */
    public boolean isVisible;
    private Unbinder unbinder;
    /**
     * Cached root; once set, inflation, presenter creation and initView are not repeated.
     */
    private View mRoot;
    /**
     * Set just before lazyLoad so that lazyLoad runs at most once per instance.
     */
    private boolean isLoaded;
    /**
     * True once the root view exists; lazyLoad waits for it.
     */
    private boolean isCreateView;
    private CocoaDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRoot == null) {
            mRoot = inflater.inflate(getLayoutId(), container, false);
            mPresenter = createPresenter();
            isCreateView = true;
            unbinder = ButterKnife.bind(this, mRoot);
            initView(mRoot);
            // Calling onVisible here covers a hint that turned true before the view existed.
            onVisible();
        }
        return mRoot;
    }

    protected void onVisible() {
        isVisible = true;
        // Example: hint true before the view exists does nothing; onCreateView then runs lazyLoad;
        // hint false calls onInvisible; hint true again calls refreshLoad.
        if (isLoaded) {
            refreshLoad();
        }
        if (!isLoaded && isCreateView && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    protected void refreshLoad() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads back the hint just stored by the super call to choose between onVisible and
        // onInvisible.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onInvisible() {
        isVisible = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    protected abstract P createPresenter();

    protected abstract void lazyLoad();


    public void showErrorCode(int errorCode) {
        ErrorCodeBean errorCodeBean = GlobalDataManager.getInstance().getErrorCodeBeanMap().get(errorCode);
        // A code with no entry shows nothing; an entry with an empty value shows the httpError
        // string followed by the code, so code 500 shows that text then "500".
        if (errorCodeBean != null) {
            if (!TextUtils.isEmpty(errorCodeBean.getValue())) {
                showEmptyToast(errorCodeBean.getValue(), CustomerToast.ToastType.Fail);
            } else {
                showEmptyToast(getString(R.string.httpError) + errorCode, CustomerToast.ToastType.Fail);
            }
        }
    }

    public void showEmptyToast(String title, CustomerToast.ToastType type) {
        if (getActivity() != null) {
            CustomerToast.getInstance(getActivity()).show(title, type);
        }
    }

    public void showEmptyToast(String msg) {
        if (getActivity() != null && !TextUtils.isEmpty(msg)) {
            CustomerToast.getInstance(getActivity()).show(msg, CustomerToast.ToastType.Other);
        }
    }

    private CocoaDialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.loading(getContext());
        }
        return mLoadingDialog;
    }

    public void showLoadingDialog() {
        if (getLoadingDialog() != null && !getLoadingDialog().isShowing()) {
            getLoadingDialog().show();
        }
    }

    public void dismissLoadingDialog() {
        if (getLoadingDialog() != null && getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }
}
