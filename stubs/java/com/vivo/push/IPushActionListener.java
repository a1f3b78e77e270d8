// Stand-in for the vivo push SDK (not served by a registry): result of a push client request.
package com.vivo.push;

public interface IPushActionListener {
    /** state is 0 on success. */
    void onStateChanged(int state);
}
