// Stand-in for the youth Banner 1.4 library (not served by a registry): loads one slide's image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the image given to Banner.setImages (a URL, a resource id, ...) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
