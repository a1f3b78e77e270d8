/*
 * afterTextChanged rebuilds the grouped text from the content with its spaces removed and writes
 * it back through the Editable. It then places the cursor by counting how many non-space
 * characters stood before it.
 */
package com.symevel.smart.widgets;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats a phone number as it is typed, in groups of 3-4-4 ("138 0013 8000"). The cursor stays
 * after the same digit; readers strip the spaces again.
 */
public class PhoneTextWatcher implements TextWatcher {
    private final EditText mEditText;
    /**
     * This flag is set while the watcher rewrites the text, because that replace fires
     * afterTextChanged again.
     */
    private boolean mFormatting;

    public PhoneTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mFormatting) {
            return;
        }
        String text = s.toString();
        int cursor = Selection.getSelectionEnd(s);
        if (cursor < 0) {
            cursor = text.length();
        }
        // Counts the characters before the cursor without spaces; for example, "138 00|" gives 5.
        int digitsBeforeCursor = text.substring(0, cursor).replace(" ", "").length();
        String digits = text.replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Spaces go before the 4th and 8th characters; past 11 characters the last group
            // simply grows.
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        // Text that is already grouped is left untouched, cursor included.
        if (formatted.toString().equals(text)) {
            return;
        }
        mFormatting = true;
        s.replace(0, s.length(), formatted);
        mFormatting = false;
        // Five characters before the cursor give 5 + 1 = 6, the spot just after "138 00"; eight
        // give 10.
        int position = digitsBeforeCursor + (digitsBeforeCursor > 7 ? 2 : digitsBeforeCursor > 3 ? 1 : 0);
        mEditText.setSelection(Math.min(position, s.length()));
    }
}
