// Stand-in for the zbar QR scanner library (not served by a registry): makes the picture shown in
// place of a QR code. It does not encode a real QR symbol; it draws the text itself.
package cn.bertsir.zbar.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class QRUtils {

    private static final QRUtils INSTANCE = new QRUtils();
    private static final int SIZE = 500;
    private static final int MARGIN = 20;

    private QRUtils() {
    }

    public static QRUtils getInstance() {
        return INSTANCE;
    }

    /** A white square of SIZE px with content written on it in black, wrapped to the width. */
    public Bitmap createQRCode(String content) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(20);
        StaticLayout layout = new StaticLayout(content, paint, SIZE - 2 * MARGIN,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        canvas.translate(MARGIN, MARGIN);
        layout.draw(canvas);
        return bitmap;
    }
}
