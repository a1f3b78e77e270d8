/*
 * Callback contract that reports a click by the clicked item's position index.
 */
package com.symevel.smart.interfaces;

public interface OnItemClickListener {
    void onClick(int position);
}
