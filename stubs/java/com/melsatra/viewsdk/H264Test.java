// Stand-in for the intercom SDK's media part (not served by a registry): the video decoder that draws
// a device's frames on a surface. The stand-in door station sends its frames as plain pixels
// (InfoMediaData), so "decoding" reads them into a picture, which is drawn on the surface while the
// decoder runs.
package com.melsatra.viewsdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.melsatra.jnisdk.InfoMediaData;

import java.nio.ByteBuffer;

public class H264Test {
    private final SurfaceHolder mHolder;
    private volatile boolean mRunning;
    private volatile Bitmap mPicture;

    /** decodeUseH264 picks the hardware decoder; the plain pixels here need none. */
    public H264Test(SurfaceHolder holder, boolean decodeUseH264) {
        mHolder = holder;
    }

    public void startRun() {
        mRunning = true;
    }

    public void stopRun() {
        mRunning = false;
    }

    /** Decodes a frame and, while running, draws it scaled to width x height on the surface. */
    public void updateImageVideo(InfoMediaData data, String deviceName, int width, int height) {
        Bitmap picture = Bitmap.createBitmap(data.nWidth, data.nHeight, Bitmap.Config.ARGB_8888);
        picture.copyPixelsFromBuffer(ByteBuffer.wrap(data.pRawData));
        mPicture = picture;
        Canvas canvas = mRunning && mHolder.getSurface() != null && mHolder.getSurface().isValid() ? mHolder.lockCanvas() : null;
        if (canvas != null) {
            canvas.drawBitmap(picture, null, new Rect(0, 0, width, height), null);
            mHolder.unlockCanvasAndPost(canvas);
        }
    }

    /** The last frame decoded, or null before the first. */
    public Bitmap getPicture() {
        return mPicture;
    }

    public int getAVIWidth() {
        return mPicture == null ? 0 : mPicture.getWidth();
    }

    public int getAVIHeight() {
        return mPicture == null ? 0 : mPicture.getHeight();
    }
}
