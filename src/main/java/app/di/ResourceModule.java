/*
 * Builds a new DateLabelFormatter around the given Resources on each call, with no caching.
 */
package app.di;

import android.content.res.Resources;

import app.util.date.DateLabelFormatter;

public class ResourceModule {

    DateLabelFormatter provideResourceHelper(Resources resources) {
        return new DateLabelFormatter(resources);
    }

}
