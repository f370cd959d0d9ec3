/*
 * Renders text as a Code 128 barcode bitmap: ZXing encodes it into a bit matrix of the requested
 * size, and toBitmap paints set cells black and the rest white.
 */
package com.eldaza.sychandroidapp.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

public class ZXingUtils {

    /**
     * 生成条形码(Code 128)
     *
     * @param content 条形码内容, 如门诊号
     * @return 生成失败时为 null
     */
    public static Bitmap createBarcode(String content, int width, int height) {
        try {
            BitMatrix matrix = new Code128Writer().encode(content, BarcodeFormat.CODE_128, width, height);
            return toBitmap(matrix);
        } catch (WriterException e) {
            // An encoding failure is logged and the method returns null, so callers must check for
            // null.
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // The pixel array is row-major: with width 300, cell (4, 2) lands at index 2 * 300 + 4 =
        // 604.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals the width because rows are packed with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
