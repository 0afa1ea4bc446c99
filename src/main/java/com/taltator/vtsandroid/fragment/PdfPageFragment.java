package com.taltator.vtsandroid.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.ZoomableImageView;

/**
 * Shows one page bitmap in a zoomable image view; the bitmap travels in the fragment arguments
 * under "PDF_PAGE_BITMAP".
 */
public class PdfPageFragment extends Fragment {

    private Bitmap bitmap;

    /**
     * The bitmap is handed over in the arguments; onCreate takes it out of them again, so it is not
     * written into the saved state.
     */
    public static PdfPageFragment newInstance(Bitmap imageBitmap) {
        PdfPageFragment newFragment = new PdfPageFragment();
        Bundle args = new Bundle();
        args.putParcelable("PDF_PAGE_BITMAP", imageBitmap);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the bitmap stays null, and bindImage passes null to the image view.
        if (getArguments() != null) {
            bitmap = getArguments().getParcelable("PDF_PAGE_BITMAP");
            // A full page can outgrow the size that saved state may take; the retained fragment
            // keeps its bitmap across a rotation instead.
            getArguments().remove("PDF_PAGE_BITMAP");
        }
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_expandable_pdf, container, false);
        bindImage(root);
        return root;
    }

    private void bindImage(View root) {
        ZoomableImageView expandedImageView = (ZoomableImageView) root.findViewById(R.id.expanded_image);
        expandedImageView.setImageBitmap(bitmap);
    }
}
