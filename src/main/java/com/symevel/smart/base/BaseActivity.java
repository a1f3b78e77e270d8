/*
 * Base activity that each screen here extends. onCreate applies status-bar styling from
 * isDarkMode, registers the activity in the application's activity list, inflates getLayoutId,
 * binds views, creates the presenter and then calls initView on a fresh start. When the activity
 * is being recreated from saved state, it opens LoginActivity instead of calling initView. It also
 * hides the soft keyboard on touches outside a focused EditText, shows toasts and error-code
 * messages, and owns one loading dialog that presenters drive through showLoading and
 * dismissLoading.
 */
package com.symevel.smart.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.berwin.cocoadialog.CocoaDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.symevel.business.http.bean.ErrorCodeBean;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.MyApplication;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.user.view.LoginActivity;
import com.symevel.smart.widgets.ConfirmDialog;
import com.symevel.smart.widgets.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<P extends BaseActivityPresenter> extends AppCompatActivity {
    /**
     * Intent extra key; BaseSingleActivity stores its SwitchType under it.
     */
    public static final String PARAM = "param";
    /**
     * Set in onCreate to the runtime class's full name, so each subclass gets its own tag.
     */
    public String TAG;
    /**
     * Filled by createPresenter during onCreate and may be null, which onDestroy checks before
     * detaching.
     */
    protected P presenter;
    /**
     * Built on the first showLoading call and reused by later show and dismiss calls.
     */
    private CocoaDialog loadDialog;
    /**
     * Cleared after the first focus post, so the EventBus post happens once per instance.
     */
    private boolean isFirst = true;
    /**
     * Set in onDestroy and read by isFinishingOrDestroyed.
     */
    private boolean isDestroyed = false;
    /**
     * Optional callback run by dispatchTouchEvent right after it hides the keyboard; set through
     * setOnHideKeyListener.
     */
    HideKeyListener hideKeyListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getName();
        // isDarkMode picks dark status-bar text and dark navigation icons; this runs before
        // setContentView.
        ImmersionBar.with(this).statusBarDarkFont(isDarkMode())
                .navigationBarDarkIcon(isDarkMode())
                .init();
        // Paired with the removal in onDestroy, so the list holds activities from creation until
        // destruction.
        MyApplication.getInstance().getAllActivity().add(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The presenter is created after view binding and before initView, so initView can use it.
        this.presenter = this.createPresenter();
        // A non-null bundle means the system is recreating this activity; rather than building the
        // view, the code calls removeOtherActivity with LoginActivity's simple name and starts
        // LoginActivity.
        if (savedInstanceState == null) {
            this.initView();
        } else {
            MyApplication.getInstance().removeOtherActivity(LoginActivity.class.getSimpleName());
            Intent intent = new Intent(this, LoginActivity.class);
            // The two flags are distinct bits, so adding them equals OR-ing them; LoginActivity
            // becomes the root of a new, cleared task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * 第一次获得焦点时，通过EventBus发送当前页面
     *
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The activity itself is the posted event, so subscribers receive the concrete subclass;
        // clearing isFirst stops later focus gains from posting again.
        if (hasFocus && isFirst) {
            EventBus.getDefault().post(this);
            isFirst = false;
        }
    }

    /**
     * Subclass hooks called from onCreate in this order: isDarkMode, getLayoutId, createPresenter,
     * then initView only when there is no saved state.
     */
    protected abstract boolean isDarkMode();

    public abstract void initView();

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The permissions are checked in order and the loop stops at the first denied one, so at
        // most one ConfirmDialog is built per restore.
        String[] perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (int i = 0; i < perms.length; i++) {
            if (ContextCompat.checkSelfPermission(this, perms[i]) ==
                    PackageManager.PERMISSION_DENIED) {
                new ConfirmDialog.Builder(this)
                        .setMessage("请设置权限")
                        .setConfirmListener(new ConfirmDialog.OnDialogConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // A "package" URI carrying this app's package name selects this
                                // app's page in system settings.
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            }
                        }).create();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        if (presenter != null) {
            // detachView drops the presenter's weak reference, so presenter calls to getView
            // return null from here on.
            this.presenter.detachView();
        }
        MyApplication.getInstance().getAllActivity().remove(this);
    }


    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the decision is made once at the start of each gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // v is non-null inside this branch because isShouldHideKeyboard returns false for a
            // null view.
            if (isAutoHideKeyboard() && isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                if (hideKeyListener != null) {
                    hideKeyListener.onKeyHide();
                }
            }
        }
        // The event is always passed on, so the touched view still receives it after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Subclasses override this to return false and keep the keyboard open on outside touches.
     */
    public boolean isAutoHideKeyboard() {
        return true;
    }

    // Return whether the touch is outside the focused EditText.
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // No focused view, or a focused view that is not an EditText, gives false and leaves the
        // keyboard alone.
        if ((v != null) && (v instanceof android.widget.EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Example: an EditText at (100, 200) sized 300 by 50 gives left 100, right 400, top
            // 200, bottom 250; a touch at (150, 220) is inside and returns false, one at (150,
            // 300) returns true.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Comparisons are strict, so a touch exactly on an edge counts as outside and hides
            // the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // If you touch the EditText, the clicked event should be reserved.
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public void hideKeyboard(IBinder token) {
        // A null token, such as from a view not attached to a window, does nothing.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setOnHideKeyListener(HideKeyListener listener) {
        hideKeyListener = listener;
    }

    public boolean isFinishingOrDestroyed() {
        // True as soon as finish has been called or onDestroy has run.
        return isFinishing() || isDestroyed;
    }

    public void showEmptyToast(String title, CustomerToast.ToastType type) {
        // Unlike the one-argument overload, no empty check is made, and the application context is
        // used.
        CustomerToast.getInstance(getApplicationContext()).show(title, type);
    }

    public void showEmptyToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            CustomerToast.getInstance(getApplicationContext()).show(msg, CustomerToast.ToastType.Other);
        }
    }

    /**
     * 显示加载框
     */
    public void showLoading() {
        // runOnUiThread lets presenters call this from background threads; on the UI thread it
        // runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadDialog == null) {
                    loadDialog = LoadingDialog.loading(BaseActivity.this);
                }
                // Guards the case where LoadingDialog.loading gives back null.
                if (loadDialog != null) {
                    loadDialog.show();
                }
            }
        });
    }

    /**
     * 隐藏加载框
     */
    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing if showLoading never built the dialog.
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
            }
        });
    }

    /**
     * 显示错误码对应的错误信息
     *
     * @param errorCode
     */
    public void showErrorCode(int errorCode, String defaultMsg) {
        // Example: a code with no entry in the global map shows defaultMsg as a Fail toast; a code
        // with an entry shows that entry's value instead.
        ErrorCodeBean errorCodeBean = GlobalDataManager.getInstance().getErrorCodeBeanMap().get(errorCode);
        if (errorCodeBean == null) {
            showEmptyToast(defaultMsg, CustomerToast.ToastType.Fail);
        } else {
            showEmptyToast(errorCodeBean.getValue(), CustomerToast.ToastType.Fail);
        }
    }


    public boolean checkPermission(String permission) {
        // Only PERMISSION_GRANTED gives true; a denied permission gives false.
        return (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Notified by dispatchTouchEvent after an outside touch has hidden the keyboard.
     */
    public interface HideKeyListener {
        void onKeyHide();
    }
}
