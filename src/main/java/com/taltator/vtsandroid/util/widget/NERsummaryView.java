/*
 * Inflates a layout with a value label, a units label and a progress bar into this LinearLayout,
 * and gives callers setters and getters for them. Every constructor leads to the three-argument
 * one. That constructor inflates before calling initViews, because the views must exist before
 * they can be found. The progress bar fades in and out over a duration read from an integer
 * resource.
 */
package com.taltator.vtsandroid.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltator.vtsandroid.R;

public class NERsummaryView extends LinearLayout {

    private MaterialProgressBar progressBar;
    private String initialValue;
    private TextView summaryValueTextView;
    private TextView unitsTextView;

    public NERsummaryView(Context context) {
        this(context, null);
    }

    /**
     * Posts to the main looper, so the views are changed on the main thread even if the caller is
     * on another thread. Visibility is set before the fade so the alpha animation can be seen.
     */
    public void showProgressBar() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(VISIBLE);
                progressBar.animate()
                        .alpha(1)
                        .setDuration(getContext().getResources().getInteger(R.integer.half_standard_duration));
            }
        });
    }

    public MaterialProgressBar getMaterialProgressBar() {
        return progressBar;
    }

    public TextView getNERsummaryValueTextView() {
        return summaryValueTextView;
    }

    public void setNERvalue(String nerValue) {
        summaryValueTextView.setText(nerValue);
    }

    public void setUnits(String units)  {
        this.unitsTextView.setText((units));
    }

    public NERsummaryView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    private void initViews(Context context, AttributeSet attrs)
    {
        // Index 0 of the styleable is read as the initial value text. The TypedArray is recycled
        // as soon as it has been read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NERsummaryView,0,0);

        this.initialValue = typedArray.getString(0);
        typedArray.recycle();

        unitsTextView = (TextView) findViewById(R.id.ner_units_textview);
        summaryValueTextView = (TextView) findViewById(R.id.ner_summary_value_textview);
        progressBar = (MaterialProgressBar) findViewById(R.id.ner_progressbar);

        // A missing or empty attribute keeps the text defined in the layout.
        if (!TextUtils.isEmpty(initialValue)) {
            summaryValueTextView.setText(initialValue);
        }
    }

    public NERsummaryView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.deal_term_ner_summary, this);
        initViews(context, attr);
    }

    /**
     * Changes only alpha and leaves visibility alone. A later showProgressBar fades it back in
     * from its current alpha.
     */
    public void hideProgressBar() {
        progressBar.animate()
                .alpha(0)
                .setDuration(getContext().getResources().getInteger(R.integer.half_standard_duration));
    }
}
