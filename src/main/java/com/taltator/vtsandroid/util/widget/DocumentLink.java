/*
 * Builds its icon and file name views in code. Callers then set the file name, the document type
 * that chooses the icon, and an enabled flag that also sets the view's enabled state and
 * transparency.
 */
package com.taltator.vtsandroid.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.PdfUtils;

import com.taltator.vtsandroid.model.view.DocumentViewModel;

/**
 * A tappable link to a document attached to a comment: the document type's icon followed by the
 * file name. While the link is disabled, taps are ignored and it is drawn faded.
 */
public class DocumentLink extends LinearLayout {

    private ImageView iconView;
    private TextView filenameView;
    /**
     * Starts true, matching the view's default enabled state.
     */
    private boolean linkEnabled = true;

    public DocumentLink(Context context) {
        super(context);
        init(context);
    }

    public DocumentLink(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DocumentLink(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Converts 24dp to pixels for the current screen, so at a density of 3 the icon is 72
        // pixels square.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(iconSize, iconSize));

        filenameView = new TextView(context);
        // Left padding of a third of the icon size separates the text from the icon, e.g. 24
        // pixels when the icon is 72.
        filenameView.setPadding(iconSize / 3, 0, 0, 0);
        addView(filenameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFilename(String filename) {
        filenameView.setText(filename);
    }

    public void setDocumentType(PdfUtils.PdfType documentType) {
        // DocumentViewModel maps the type to a drawable resource id.
        iconView.setImageResource(DocumentViewModel.getIconResourceForDocumentType(documentType));
    }

    public boolean isLinkEnabled() {
        // Returns the stored flag, not isEnabled(), so a direct setEnabled() call does not change
        // it.
        return linkEnabled;
    }

    public void setLinkEnabled(boolean linkEnabled) {
        this.linkEnabled = linkEnabled;
        // Only this layout is disabled; its child views keep their own enabled state.
        setEnabled(linkEnabled);
        setAlpha(linkEnabled ? 1f : 0.5f);
    }
}
