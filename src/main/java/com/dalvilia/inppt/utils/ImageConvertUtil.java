/*
 * Every public method decodes the whole source into one Bitmap and recompresses it at quality 100
 * into the destination file, replacing any file already there.
 */
package com.dalvilia.inppt.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.FileOutputStream;

/**
 * Re-encodes an image file into another format; false when it cannot be read or written.
 */
public class ImageConvertUtil {

    public static boolean convertToJpeg(String src, String dst) {
        return convert(src, dst, Bitmap.CompressFormat.JPEG);
    }

    public static boolean convertToPng(String src, String dst) {
        return convert(src, dst, Bitmap.CompressFormat.PNG);
    }

    @SuppressWarnings("deprecation")
    public static boolean convertToWebp(String src, String dst) {
        return convert(src, dst, Bitmap.CompressFormat.WEBP);
    }

    private static boolean convert(String src, String dst, Bitmap.CompressFormat format) {
        // Null when the file is missing or not a decodable image, which ends in false without
        // creating dst.
        Bitmap bitmap = BitmapFactory.decodeFile(src);
        if (bitmap == null) return false;
        if (format == Bitmap.CompressFormat.JPEG && bitmap.hasAlpha()) {
            // JPEG has no transparency: draw on white so clear areas do not turn black.
            Bitmap flat = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(flat);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // The original is freed once its pixels are drawn onto the white copy; only the copy
            // is written and recycled below.
            bitmap.recycle();
            bitmap = flat;
        }
        try (FileOutputStream out = new FileOutputStream(dst)) {
            // Quality 100 has no effect on PNG, which is lossless.
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs whether compress succeeded or threw, so the decoded pixels are freed on every
            // path.
            bitmap.recycle();
        }
    }
}
