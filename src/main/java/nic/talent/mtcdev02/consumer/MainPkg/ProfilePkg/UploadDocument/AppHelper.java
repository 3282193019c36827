/*
 * Encodes a drawable as a JPEG byte array in memory, whatever kind of drawable it is.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * Turns the preview drawable of an attachment slot into the bytes that are uploaded.
 */
public class AppHelper {

    /**
     * The drawable as JPEG bytes (quality 80). A drawable that is not a bitmap is first drawn at
     * its own size.
     */
    public static byte[] getFileDataFromDrawable(Context context, Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            // A bitmap drawable's own bitmap is compressed directly at its full size, without
            // first drawing it into a copy.
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables with no size, such
            // as a plain colour; max(1, ...) turns that into a 1x1 bitmap.
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent pixels lose their transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }
}
