/*
 * Picasso transformation that crops a bitmap to its centred square and paints it as an
 * anti-aliased circle on a new bitmap, recycling the intermediates.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        // The square side is the shorter edge, centred: a 200×100 source gives size 100 at offset
        // (50, 0).
        final int size = Math.min(source.getWidth(), source.getHeight());
        final Bitmap croppedSquare = Bitmap.createBitmap(source,
                                                         (source.getWidth() - size) / 2,
                                                         (source.getHeight() - size) / 2, size,
                                                         size);
        // createBitmap can return the source itself when the crop covers it whole; recycling it
        // then would destroy pixels still needed.
        if (croppedSquare != source) {
            source.recycle();
        }

        final Bitmap result = Bitmap.createBitmap(size, size, croppedSquare.getConfig());
        final Canvas canvas = new Canvas(result);

        final Paint paint = new Paint();
        paint.setShader(new BitmapShader(croppedSquare,
                                         Shader.TileMode.CLAMP,
                                         Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        final float radius = size / 2f;

        canvas.drawCircle(radius, radius, radius, paint);
        // The shader's pixels are already drawn into result, so the square can be freed.
        croppedSquare.recycle();

        return result;
    }

    @Override
    public String key() {
        return "circle";
    }
}
