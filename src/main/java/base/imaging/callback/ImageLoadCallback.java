package base.imaging.callback;

import com.squareup.picasso.Callback;

/**
 * Told whether an image handed to ImageLoader.load has been shown or has failed to load.
 */
public interface ImageLoadCallback extends Callback {
}
