package com.taltator.vtsandroid.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.taltator.vtsandroid.R;

@Deprecated
public class SquareImageView extends ImageView {

	private String squareDimension = "height";

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
				R.styleable.SquareImageView);
		readAttributes(styledAttributes);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
				R.styleable.SquareImageView, defStyleAttr, 0);
		readAttributes(styledAttributes);
	}

	private void readAttributes(TypedArray styledAttributes) {
		// Reads index 0 of the styleable array.
		String value = styledAttributes.getString(0);
		// keep the default when the attribute is not set
		if (value != null) {
			squareDimension = value;
		}
		// The TypedArray must not be used after it is recycled.
		styledAttributes.recycle();
	}

	/**
	 * Any value other than "height", including a misspelling, falls through to the width spec.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// NOTE: if squareDimension attribute is "height", both dimensions
		// are taken from the height spec, otherwise from the width spec
		if (squareDimension.equals("height")) {
			// Both dimensions now get the same spec, so the view measures as a square.
			widthMeasureSpec = heightMeasureSpec;
		}

		// ... now call super.onMeasure() with the same value for width and height
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	};

}
