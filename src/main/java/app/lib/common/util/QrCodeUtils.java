/*
 * Encodes text as a QR code with ZXing at the requested size. The resulting bit matrix is copied
 * row by row into an int pixel array, one pixel per cell, and the bitmap is built from that array.
 */
package app.lib.common.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeUtils {

    /** A black-on-white QR code of the content at this size; null for no content, no size or a content too long. */
    public static Bitmap createQrCode(String content, int width, int height) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            // Row-major layout: pixel (x, y) sits at index y * width + x. For example, x 3 on row
            // 2 of a code 200 pixels wide is index 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
