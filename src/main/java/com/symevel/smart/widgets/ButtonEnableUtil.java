/*
 * Watches a group of EditTexts with one shared TextWatcher and, after any change in any of them,
 * tells the listener whether every field has text. The listener must be set before any registered
 * field changes, because afterTextChanged calls it directly.
 */
package com.symevel.smart.widgets;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.symevel.smart.interfaces.EditTextChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Button输入框内容是否为空工具类
 */
public class ButtonEnableUtil implements TextWatcher {
    private Button button;
    private List<EditText> mEditTextList = new ArrayList<>();
    private EditTextChangeListener listener;

    public ButtonEnableUtil(Button button) {
        this.button = button;
    }

    public void setListener(EditTextChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Adding fields does not report the current state; the listener hears only on the next text
     * change.
     */
    public void addEditText(EditText... editTexts) {
        for (EditText editText : editTexts) {
            mEditTextList.add(editText);
            editText.addTextChangedListener(this);
        }
    }

    public void removeEditText(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.removeTextChangedListener(this);
            // List.remove drops only the first matching entry.
            mEditTextList.remove(editText);
        }
    }


    /**
     * Returns true as soon as one field is empty; with no fields registered it returns false.
     */
    public boolean hasEmptyEdit() {
        for (EditText editText : mEditTextList) {
            if (TextUtils.isEmpty(editText.getText().toString())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reports on every change, even when the all-filled state has not changed.
        if (hasEmptyEdit()) {
            listener.allHasContent(false);
        } else {
            listener.allHasContent(true);
        }
    }
}
