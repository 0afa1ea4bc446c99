/*
 * Rewrites upload URLs to insert a resize-and-fill path segment sized in physical pixels for the
 * screen density.
 */
package app.image;

import com.taltator.vtsandroid.application.VTS;

public class ImageUrls {
    public static String toCardUrl(String url) {
        // String.replace swaps every "/upload" occurrence, not just the first.
        return url.replace("/upload", transformationFor(317, 176));
    }

    public static String toThumbnailUrl(String url) {
        return url.replace("/upload", transformationFor(33, 33));
    }

    private static float displayDensity() {
        return VTS.getContext().getResources().getDisplayMetrics().density;
    }

    public static String transformationFor(int maxWidthPx, int maxHeightPx) {
        return transformationForDensity(maxWidthPx, maxHeightPx, displayDensity());
    }

    public static String transformationForDensity(int maxWidthPx, int maxHeightPx,
            float density) {
        // Sizes are scaled by density and truncated: 317×176 at density 1.5 gives
        // /upload/w_475,h_264,c_fill.
        String transformation = "w_" + ((int) (maxWidthPx * density))
                + ",h_" + ((int) (maxHeightPx * density)) + ",c_fill";
        return "/upload/" + transformation;
    }
}
