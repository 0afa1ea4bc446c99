/*
 * Inflates a back button, a next button and a circle page indicator, binds them with ButterKnife
 * and styles the indicator from XML attributes. The constructors chain to the three-argument one,
 * which inflates before binding because binding searches the inflated views. Callers wire the
 * paging behavior through the getters.
 */
package com.taltator.vtsandroid.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;
import com.taltator.vtsandroid.R;

public class PageChangeButtonBar extends LinearLayout {

  private int pageColor, fillColor;
  private float strokeWidth;

  @BindView(R.id.page_change_toolbar_view_pager_back_button)
  Button mBackButton;

  @BindView(R.id.page_change_toolbar_view_pager_next_button)
  Button mNextButton;

  @BindView(R.id.page_change_toolbar_circle_page_indicator)
  CirclePageIndicator mCirclePageIndicator;

  @BindColor(R.color.blue)
  int blue;

  @BindColor(R.color.gray_1)
  int gray1;

  public PageChangeButtonBar(Context context) {
    this(context, null);
  }

  public PageChangeButtonBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PageChangeButtonBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    LayoutInflater.from(context).inflate(R.layout.page_change_toolbar, this);
    initAttributes(context, attrs);
  }

  private void initAttributes(Context context, AttributeSet attrs) {
    ButterKnife.bind(this);

    // Binding runs first, so blue and gray1 hold real colors when used here as defaults. Index 0
    // is the fill color, index 1 the page color and index 2 the stroke width, which defaults to 0.
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PageChangeButtonBar, 0 ,0);

    pageColor = a.getColor(1, gray1);
    fillColor = a.getColor(0, blue);
    strokeWidth = a.getFloat(2, 0f);

    a.recycle();

    updateIndicator();
  }

  /**
   * Pushes the resolved values onto the indicator once. Changing the fields later has no effect
   * unless this runs again.
   */
  private void updateIndicator() {
    mCirclePageIndicator.setFillColor(fillColor);
    mCirclePageIndicator.setPageColor(pageColor);
    mCirclePageIndicator.setStrokeWidth(strokeWidth);
  }

  public Button getBackButton() {
    return mBackButton;
  }

  public CirclePageIndicator getCirclePageIndicator() {
    return mCirclePageIndicator;
  }

  public Button getNextButton() {
    return mNextButton;
  }
}
