/*
 * Ties a header layout and a frame to a RecyclerView's scroll position. As the list scrolls, the
 * layout slides down from above its laid-out position and stops at that position, and the frame
 * fades out. The offsets come from the layout's first layout pass, so translations use zero until
 * that pass has run.
 */
package app.ui.parallax;

import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ParallaxController {
  private int topOffset;
  private int translationLimit;
  private int layoutHeight;

  public void attach(final RecyclerView recyclerView, final LinearLayout layout,
              final FrameLayout frame, final float fadeDistance) {

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView scrolledView, int dx, int dy){
        super.onScrolled(scrolledView, dx, dy);
        int totalDy = recyclerView.computeVerticalScrollOffset();
        translateLayout(layout, totalDy);
        fadeFrame(frame, totalDy, fadeDistance);
      }
    });

    captureLayoutOffsets(layout);
  }

  private void captureLayoutOffsets(final LinearLayout layout) {
    ViewTreeObserver vto = layout.getViewTreeObserver();
    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        topOffset = layout.getTop();
        layoutHeight = layout.getHeight();
        // The layout starts one full height above its top; for example, top 200 and height 300
        // give -100.
        translationLimit = topOffset - layoutHeight;
        layout.setY(translationLimit);
      }
    });
  }

  private void translateLayout(LinearLayout layout, int scrollOffsetY) {
    // Continuing the example, a scroll offset of 150 gives y 50, and an offset of 400 would give
    // 300, which is capped at 200.
    float translationY = translationLimit + scrollOffsetY;
    if(translationY > topOffset){
      layout.setY(topOffset);
    }else{
      layout.setY(translationY);
    }
  }

  /*  Fades the frame out with a cubic falloff until fadeDistance is scrolled */
  private void fadeFrame(FrameLayout frame, int scrollY, float fadeDistance) {
    if(scrollY < fadeDistance){
      frame.setAlpha((float)computeFadeFactor(scrollY, fadeDistance));
    }else{
      frame.setAlpha(0.0f);
    }
  }

  /**
   * With fadeDistance 200, a scroll of 100 gives (1 - 0.5)^3 = 0.125; results above 1 are capped
   * at 1.
   */
  private double computeFadeFactor(int scrollY, float fadeDistance) {
    double normalizedScrollY = (double) scrollY / fadeDistance;
    double a = 3;
    double fadeFactor = Math.pow(1.0 - normalizedScrollY, a);
    return fadeFactor < 1.0 ? fadeFactor : 1.0;
  }
}
