// Stand-in for the youth Banner 1.4 library (not served by a registry): told which slide was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
