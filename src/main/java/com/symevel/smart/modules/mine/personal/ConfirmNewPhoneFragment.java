/*
 * Collects a 6-character verification code and hands it to other screens as a sticky EventBus
 * DataEvent tagged EDIT_PHONE. The complete button is enabled only while the trimmed code has
 * length 6. Submitting shows a loading dialog and waits one second on a Handler. It then posts the
 * code, dismisses the dialog and finishes the host activity if the fragment is still attached.
 */
package com.symevel.smart.modules.mine.personal;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.business.event.DataEvent;
import com.symevel.business.event.EventType;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseFragment;
import com.symevel.smart.base.BasePresenter;
import com.symevel.smart.interfaces.EditTextChangeListener;
import com.symevel.smart.widgets.ButtonEnableUtil;

import org.greenrobot.eventbus.EventBus;

public class ConfirmNewPhoneFragment extends BaseFragment {

    @BindView(R.id.btn_complete)
    Button completeBtn;
    @BindView(R.id.et_verify_code)
    EditText codeEt;

    public static BaseFragment getInstance() {
        return new ConfirmNewPhoneFragment();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        ButtonEnableUtil utils = new ButtonEnableUtil(completeBtn);
        utils.addEditText(codeEt);
        utils.setListener(new EditTextChangeListener() {
            @Override
            public void allHasContent(boolean hasContent) {
                String code = codeEt.getText().toString().trim();
                if (hasContent && code.length() == 6)
                    completeBtn.setEnabled(true);
                else
                    completeBtn.setEnabled(false);
            }
        });
    }

    @OnClick(R.id.btn_complete)
    public void submit(View view) {
        showLoadingDialog();
        Handler handler = new Handler();
        // Read at click time, so the delayed task posts the code as it was when pressed even if
        // the field changes.
        final String code = codeEt.getText().toString().trim();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sticky, so a subscriber that registers later still receives the last code.
                EventBus.getDefault().postSticky(new DataEvent<>(code, EventType.EDIT_PHONE));
                // The event is posted first, so it goes out even when the fragment has lost its
                // activity during the delay.
                if (getActivity() == null)
                    return;
                dismissLoadingDialog();
                getActivity().finish();
            }
        }, 1000);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_confirm_new_phone;
    }
}
