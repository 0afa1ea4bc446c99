/*
 * Picasso transformation that redraws a bitmap with rounded corners, inset by a margin, onto a new
 * ARGB_8888 bitmap of the same size.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedTransformation implements Transformation {
    private final int radius;
    private final int margin;

    public RoundedTransformation(final int radius, final int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(final Bitmap source) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // ARGB_8888 keeps an alpha channel, so the area outside the rounded rectangle stays
        // transparent.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                                            Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // The rectangle runs from margin to size minus margin; for example, 100×80 with margin 4
        // gives (4, 4, 96, 76), with corners of radius px each.
        canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin,
                                       source.getHeight() - margin), radius, radius, paint);

        if (source != output) {
            source.recycle();
        }

        return output;
    }

    @Override
    public String key() {
        // Includes both values so Picasso caches differently rounded results apart.
        return "rounded(radius=" + radius + ", margin=" + margin + ")";
    }
}
