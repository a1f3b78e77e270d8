/*
 * Callback contract reporting whether every watched text field now holds content.
 */
package com.symevel.smart.interfaces;

public interface EditTextChangeListener {
    /**
     * 是否EditText都填写了内容了
     * @param flag
     */
    void allHasContent(boolean flag);
}
