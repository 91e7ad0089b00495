package parser;

import android.graphics.Bitmap;
import android.graphics.Color;

import thermal.ThermalPrinter;

/**
 * Part of the stand-in for the ESC/POS printing library: an image as the hex of its ESC/POS
 * raster command (GS v 0), narrowed to the printer's width; a pixel prints when it is opaque and
 * dark.
 */
public final class BitmapEncoder {
    private BitmapEncoder() {
    }

    public static String toHexString(ThermalPrinter printer, Bitmap bitmap) {
        int width = Math.min(bitmap.getWidth(), printer.getWidthDots());
        Bitmap image = width == bitmap.getWidth() ? bitmap
                : Bitmap.createScaledBitmap(bitmap, width, Math.max(1, bitmap.getHeight() * width / bitmap.getWidth()), true);
        int height = image.getHeight();
        int bytesPerRow = (width + 7) / 8;
        StringBuilder hex = new StringBuilder(String.format("1D763000%02X%02X%02X%02X",
                bytesPerRow & 0xFF, bytesPerRow >> 8, height & 0xFF, height >> 8));
        for (int y = 0; y < height; y++) {
            for (int column = 0; column < bytesPerRow; column++) {
                int dots = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = column * 8 + bit;
                    if (x < width && isDark(image.getPixel(x, y))) {
                        dots |= 0x80 >> bit;
                    }
                }
                hex.append(String.format("%02X", dots));
            }
        }
        return hex.toString();
    }

    private static boolean isDark(int pixel) {
        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return Color.alpha(pixel) > 127 && luminance < 128;
    }
}
