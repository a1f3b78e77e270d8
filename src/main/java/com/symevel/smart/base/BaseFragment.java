/*
 * Base fragment that inflates getLayoutId, binds views and creates its presenter in onCreateView,
 * then sets TAG and calls initView in onViewCreated, so both the presenter and TAG exist before
 * initView runs. onDestroyView releases the binding made for that view. It also offers permission
 * checks, closing itself by popping the back stack or finishing the host, a loading dialog built
 * on first use, and toasts that are skipped while no activity is attached.
 */
package com.symevel.smart.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.berwin.cocoadialog.CocoaDialog;
import com.symevel.business.http.bean.ErrorCodeBean;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.widgets.LoadingDialog;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    public static final String PARAM = "param";
    public P mPresenter;
    public String TAG;
    /**
     * Built on first use by getLoadingDialog with getContext and reused afterwards.
     */
    private CocoaDialog mLoadingDialog;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TAG = getClass().getName();
        initView(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the bind from onCreateView; each new view creation binds again.
        unbinder.unbind();
    }

    /**
     * 是否已授权
     *
     * @param permission
     * @return
     */
    protected boolean checkPermission(String permission) {
        // getActivity supplies the context, so the fragment must be attached when this is called.
        return (ActivityCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED);
    }

    public void finishFragment() {
        // The keyboard is hidden first so it does not stay open after the fragment leaves.
        InputMethodManager mm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mm != null && getView() != null) {
            mm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
        // popBackStackImmediate returns false when nothing could be popped; in that case the whole
        // host activity is finished.
        if (!getFragmentManager().popBackStackImmediate()) {
            getActivity().finish();
        }
    }

    private CocoaDialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.loading(getContext());
        }
        return mLoadingDialog;
    }

    public void showLoadingDialog() {
        // The isShowing checks keep repeated calls from showing or dismissing twice;
        // dismissLoadingDialog still builds the dialog if none exists yet.
        if (getLoadingDialog() != null && !getLoadingDialog().isShowing()) {
            getLoadingDialog().show();
        }
    }

    public void dismissLoadingDialog() {
        if (getLoadingDialog() != null && getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }


    public void showEmptyToast(String title, CustomerToast.ToastType type) {
        // The attached activity is the toast context; while detached the message is dropped.
        if (getActivity() != null) {
            CustomerToast.getInstance(getActivity()).show(title, type);
        }
    }

    public void showEmptyToast(String msg) {
        if (getActivity() != null && !TextUtils.isEmpty(msg)) {
            CustomerToast.getInstance(getActivity()).show(msg, CustomerToast.ToastType.Other);
        }
    }

    /**
     * 显示错误码对应的错误信息
     *
     * @param errorCode
     */
    public void showErrorCode(int errorCode, String defaultMsg) {
        // Same lookup as in BaseActivity: no entry shows defaultMsg, otherwise the entry's value,
        // both as Fail toasts.
        ErrorCodeBean errorCodeBean = GlobalDataManager.getInstance().getErrorCodeBeanMap().get(errorCode);
        if (errorCodeBean == null) {
            showEmptyToast(defaultMsg, CustomerToast.ToastType.Fail);
        } else {
            showEmptyToast(errorCodeBean.getValue(), CustomerToast.ToastType.Fail);
        }
    }

    /**
     * Empty by default; subclasses override it to react to a back press.
     */
    public void onBackPressed() {
    }

    /**
     * Subclass hooks: getLayoutId and createPresenter run in onCreateView, initView in
     * onViewCreated.
     */
    protected abstract int getLayoutId();

    protected abstract void initView(View mRoot, Bundle savedInstanceState);

    protected abstract P createPresenter();

}
