package app.image;

import android.content.Context;
import android.widget.ImageView;

import b.d.a.e_2;
import b.d.a.t;
import b.d.a.y;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;

public class ImageLoader {
    /**
     * Read once at class load and used as the radius by the overloads that take none.
     */
    public static final int cornerRadius =
            (int) VTS.getAppResources().getDimension(R.dimen.vts_standard_card_corner_radius);

    private static final Context appContext = VTS.getContext();

    public static void loadRounded(ImageView imageView, String url, int radiusPx) {
        // The URL is first rewritten to a density-scaled 33x33 thumbnail, so this overload never
        // fetches the full-size image.
        y request = t.a(appContext).a(ImageUrls.toThumbnailUrl(url));
        request.b(R.drawable.default_thumbnail);
        request.a(R.drawable.default_thumbnail);
        request.b();
        request.a(new RoundedTransformation(radiusPx, 0));
        request.a(imageView);
    }

    /**
     * Unlike loadRounded, the URL is used as given, with no thumbnail rewrite and no
     * transformation.
     */
    public static void loadThumbnail(ImageView imageView, String url) {
        y request = t.a(appContext).a(url);
        request.b(R.drawable.default_thumbnail);
        request.a(R.drawable.default_thumbnail);
        request.b();
        request.a(imageView);
    }

    public static void loadRounded(ImageView imageView, String url) {
        loadRounded(imageView, url, cornerRadius);
    }

    /**
     * Only placeholderRes is set here; default_thumbnail is not applied, unlike the other loaders.
     */
    public static void loadCircle(ImageView imageView, String url, int placeholderRes) {
        y request = t.a(appContext).a(url);
        request.b(placeholderRes);
        request.b();
        request.a(new CircleTransformation());
        request.a(imageView);
    }

    public static void loadRounded(ImageView imageView, int resourceId, int radiusPx) {
        y request = t.a(appContext).a(resourceId);
        request.b(R.drawable.default_thumbnail);
        request.a(R.drawable.default_thumbnail);
        request.b();
        request.a(new RoundedTransformation(radiusPx, 0));
        request.a(imageView);
    }

    public static void loadRounded(ImageView imageView, int resourceId) {
        loadRounded(imageView, resourceId, cornerRadius);
    }

    /**
     * A null callback is allowed and is forwarded unchanged.
     */
    public static void load(ImageView imageView, String url, e_2 callback) {
        t.a(appContext)
         .a(url)
         .a(imageView, callback == null ? null : callback);
    }
}
