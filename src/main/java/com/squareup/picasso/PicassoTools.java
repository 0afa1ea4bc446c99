package com.squareup.picasso;

/**
 * Lives in Picasso's package to reach its memory cache, which Picasso does not expose.
 */
public class PicassoTools {

    /**
     * Drops every bitmap Picasso holds in memory; images are loaded again on their next use.
     */
    public static void clearCache(Picasso picasso) {
        picasso.cache.clear();
    }
}
