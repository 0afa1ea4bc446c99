/*
 * Static helpers that load images into views with Picasso using the application context. They add
 * a default thumbnail placeholder and error image, fit-to-view sizing, and a rounded or circular
 * transformation. The URL-based rounded loader first rewrites the URL to a density-scaled
 * thumbnail via ImageUrls; the others load the URL or resource as given.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;

public class ImageLoader {
    /**
     * Read from the dimension resource at class load and truncated to whole pixels by the int
     * cast; used when no radius is given.
     */
    public static final int cornerRadius =
            (int) VTS.getAppResources().getDimension(R.dimen.vts_standard_card_corner_radius);

    private static final Context appContext = VTS.getContext();

    public static void loadRounded(ImageView imageView, String url, int radiusPx) {
        // Unlike loadThumbnail, the URL is rewritten to a 33×33 dp scaled fill crop before
        // loading.
        RequestCreator request = Picasso.with(appContext).load(ImageUrls.toThumbnailUrl(url));
        request.placeholder(R.drawable.default_thumbnail);
        request.error(R.drawable.default_thumbnail);
        request.fit();
        request.transform(new RoundedTransformation(radiusPx, 0));
        request.into(imageView);
    }

    public static void loadThumbnail(ImageView imageView, String url) {
        RequestCreator request = Picasso.with(appContext).load(url);
        request.placeholder(R.drawable.default_thumbnail);
        request.error(R.drawable.default_thumbnail);
        request.fit();
        request.into(imageView);
    }

    public static void loadRounded(ImageView imageView, String url) {
        loadRounded(imageView, url, cornerRadius);
    }

    /**
     * Sets only a caller-chosen placeholder and no error image.
     */
    public static void loadCircle(ImageView imageView, String url, int placeholderRes) {
        RequestCreator request = Picasso.with(appContext).load(url);
        request.placeholder(placeholderRes);
        request.fit();
        request.transform(new CircleTransformation());
        request.into(imageView);
    }

    public static void loadRounded(ImageView imageView, int resourceId, int radiusPx) {
        RequestCreator request = Picasso.with(appContext).load(resourceId);
        request.placeholder(R.drawable.default_thumbnail);
        request.error(R.drawable.default_thumbnail);
        request.fit();
        request.transform(new RoundedTransformation(radiusPx, 0));
        request.into(imageView);
    }

    public static void loadRounded(ImageView imageView, int resourceId) {
        loadRounded(imageView, resourceId, cornerRadius);
    }

    /**
     * No placeholder, fit or transformation; the callback, which may be null, is told of success
     * or failure.
     */
    public static void load(ImageView imageView, String url, Callback callback) {
        Picasso.with(appContext)
         .load(url)
         .into(imageView, callback == null ? null : callback);
    }
}
