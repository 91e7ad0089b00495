package imaging

import android.graphics.Bitmap

/**
 * Example: 800x600 resized to width 400 gives 400x300; the height is never below 1.
 */
object BitmapUtils {
    /**
     * The bitmap scaled to width, keeping its proportions.
     */
    fun resize(bitmap: Bitmap, width: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, maxOf(1, bitmap.height * width / bitmap.width), true)
}
