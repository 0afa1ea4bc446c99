package app.ui.scroll;

/**
 * Utility for determining when a scroll has occurred.
 */
public class ScrollEventDetector extends ScrollState {

    /**
     * Given the distance of user scrolling, determines if a scroll event has occurred and which
     * action should (if any) be taken.
     *
     * @param distance distance the user has scrolled
     * @return {@link ScrollState.ScrollEvent}
     */
    public ScrollEvent detect(int distance) {

        ScrollEvent scrollEvent;

        // The threshold is tested before this distance is added, so the event fires on the call
        // after the total passes it.
        if (scrollDistance > hideThreshold && visible) {

            visible = false;

            scrollDistance = 0;

            scrollEvent = ScrollEvent.HIDE_EVENT;

        } else if (scrollDistance < -hideThreshold && !visible) {

            scrollDistance = 0;

            visible = true;

            scrollEvent = ScrollEvent.SHOW_EVENT;

        } else {

            // Only movement that would change visibility accumulates; scrolling the other way
            // leaves the total as it is instead of reducing it.
            if ((visible && distance > 0) || (!visible && distance < 0)) {
                scrollDistance += distance;
            }

            scrollEvent = ScrollEvent.IGNORE_EVENT;
        }

        return scrollEvent;

    }
}
