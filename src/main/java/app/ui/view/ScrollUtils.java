package app.ui.view;

import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

public class ScrollUtils {

    /**
     * Scrolls so the top of the view, which may sit deep inside the scroll view, is at the top of
     * the visible area, as far as the content allows.
     */
    public static void scrollToView(ScrollView scrollView, View view) {
        Rect bounds = new Rect();
        view.getDrawingRect(bounds);
        scrollView.offsetDescendantRectToMyCoords(view, bounds);
        scrollView.smoothScrollTo(0, bounds.top);
    }
}
