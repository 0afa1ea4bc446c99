package app.ui.scroll;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;

/**
 * Base class for all scroll states.  Enum defining a {@link ScrollEvent}.
 */
public abstract class ScrollState {

    protected int scrollDistance = 0;

    protected boolean visible = true;

    /**
     * Read from resources once per instance, so the VTS context must already exist when this is
     * constructed.
     */
    protected int hideThreshold = VTS.getContext().getResources()
            .getInteger(R.integer.fab_hide_threshold_standard);

    public enum ScrollEvent {HIDE_EVENT, SHOW_EVENT, IGNORE_EVENT}

}
