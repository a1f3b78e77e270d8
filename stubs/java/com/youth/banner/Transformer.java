// Stand-in for the youth Banner 1.4 library (not served by a registry): page animations for
// Banner.setBannerAnimation.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> BackgroundToForeground =
            BackgroundToForegroundTransformer.class;

    /**
     * The incoming page stays centred behind the outgoing one and grows from nothing to full size
     * as the outgoing page slides away.
     */
    public static class BackgroundToForegroundTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            boolean incoming = position > 0;
            float scale = incoming ? Math.max(0f, 1f - position) : 1f;
            page.setPivotX(page.getWidth() * 0.5f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setTranslationX(incoming ? -page.getWidth() * position : 0f);
        }
    }
}
