/*
 * Shows one media item full screen, chosen by intent extras: either an image loaded by URL into a
 * zoomable view, or a PDF. On Lollipop and above the PDF is read from a local file path and
 * rendered page by page into a ViewPager with a page indicator. On older versions the PDF URL is
 * opened in a WebView through an online document viewer. Whichever view is used, the others are
 * hidden, and the progress bar is hidden once loading finishes or fails. The PDF renderer opened
 * for the pager is closed in onDestroy.
 */
package com.taltator.vtsandroid.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.image.ImageLoader;
import app.animation.DepthPageTransformer;
import app.animation.TransitionUtils;
import app.ui.util.SdkVersion;
import app.util.PdfUtils;

import com.squareup.picasso.Callback;
import com.viewpagerindicator.CirclePageIndicator;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.fragment.PdfPageFragment;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;
import com.taltator.vtsandroid.util.widget.ZoomableImageView;

public class ExpandedSpaceMediaActivity extends BaseActivity {

    private ViewPager pager;

    private CirclePageIndicator pageIndicator;

    private MaterialProgressBar progressBar;

    private WebView webView;

    /**
     * Used only by the Lollipop PDF pager; the older PDF path and the image path use url instead.
     */
    private String pdfFilePath;

    private String url;

    private RelativeLayout pdfContainer;

    private ZoomableImageView zoomableImage;

    private boolean isPdf;

    private PdfPagerAdapter adapter;

    /**
     * Every image load failure ends here: the progress bar is hidden, a toast appears and the
     * activity closes.
     */
    private void showError() {
        hideProgress(progressBar);
        Toast.makeText(this, R.string.generic_error_dialog_title, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Must run before loadContent, which reads these fields. isPdf defaults to false, so a missing
     * flag shows an image.
     */
    private void readIntentExtras() {
        url = getIntent().getStringExtra("URL_FOR_EXPANDED_IMAGE");
        isPdf = getIntent().getBooleanExtra("URL_IS_PDF", false);
        pdfFilePath = getIntent().getStringExtra("PDF_FILE_PATH");
    }

    private void setupPageIndicator() {
        // A single-page PDF hides the whole page count toolbar; any other count, zero included,
        // attaches the indicator to the pager.
        if (adapter.getCount() == 1) {
            ((LinearLayout) findViewById(R.id.page_count_toolbar)).setVisibility(View.GONE);
        } else {
            pageIndicator = (CirclePageIndicator) findViewById(R.id.circle_page_indicator);
            pageIndicator.setViewPager(pager);
            pageIndicator.setFillColor(ContextCompat.getColor(this, R.color.blue));
            pageIndicator.setPageColor(ContextCompat.getColor(this, R.color.gray_1));
            pageIndicator.setStrokeWidth(0);
        }
    }

    /**
     * Opens a PdfRenderer over the given descriptor when built, and keeps both so that
     * closeRenderer can release them together. getItem renders the requested page to a bitmap each
     * time the pager asks for it. FragmentStatePagerAdapter may destroy off-screen page fragments,
     * so a page can be rendered again when revisited.
     */
    private class PdfPagerAdapter extends FragmentStatePagerAdapter {
        PdfRenderer renderer;

        ParcelFileDescriptor fileDescriptor;

        public PdfPagerAdapter(FragmentManager fm, ParcelFileDescriptor fileDescriptor) {
            super(fm);
            this.fileDescriptor = fileDescriptor;
            renderer = PdfUtils.openRenderer(fileDescriptor);
        }

        public void closeRenderer() {
            PdfUtils.closeRenderer(fileDescriptor, renderer);
        }

        /**
         * PdfRenderer exists from API 21 on, matching the Lollipop check in showPdf, which is the
         * only route to this adapter.
         */
        @Override
        @TargetApi(21)
        public int getCount() {
            return renderer.getPageCount();
        }

        @Override
        public Fragment getItem(int position) {
            Bitmap bitmap = PdfUtils.renderPage(renderer, position);
            return PdfPageFragment.newInstance(bitmap);
        }
    }

    private void setupPdfPager() {
        pager = (ViewPager) findViewById(R.id.lollipop_pdf_view_pager);
        adapter = new PdfPagerAdapter(getSupportFragmentManager(),
                PdfUtils.openFileDescriptor(pdfFilePath));
        pager.setAdapter(adapter);
        // Passing true reverses the drawing order, so pages at higher positions are drawn first.
        pager.setPageTransformer(true, new DepthPageTransformer());

        setupPageIndicator();
    }

    private void findViews() {
        webView = (WebView) findViewById(R.id.expanded_pdf);
        zoomableImage = (ZoomableImageView) findViewById(R.id.expanded_image);
        progressBar = (MaterialProgressBar) findViewById(R.id.material_progress_bar);
        pdfContainer = (RelativeLayout) findViewById(R.id.pdf_view_pager_container);
    }

    private void loadImage(String url) {
        ImageLoader.load(zoomableImage, url, new Callback() {
            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onSuccess() {
                hideProgress(progressBar);
            }
        });
    }

    /**
     * Hides the progress bar when the viewer page finishes loading. Returning false from
     * shouldOverrideUrlLoading lets this WebView load any link followed inside it.
     */
    private class PdfWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgress(progressBar);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

    private void loadPdfWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PdfWebViewClient());

        // The PDF URL is handed to an online document viewer, since WebView does not display PDFs
        // itself.
        String googleDocUrl = "http://docs.google.com/gview?embedded=true&url=" + url;
        webView.loadUrl(googleDocUrl);
    }

    private void loadContent() {
        if (isPdf) {
            showPdf();
        } else {
            showImage();
        }
    }

    private void showImage() {
        webView.setVisibility(View.GONE);
        pdfContainer.setVisibility(View.GONE);
        loadImage(url);
    }

    private void showPdf() {
        // The pager path has no load callback, so the progress bar is hidden at once and pages
        // render as the pager requests them.
        if (SdkVersion.isLollipopOrAbove()) {
            webView.setVisibility(View.GONE);
            zoomableImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            setupPdfPager();
        } else {
            zoomableImage.setVisibility(View.GONE);
            pdfContainer.setVisibility(View.GONE);
            loadPdfWebView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expanded_space_media);
        readIntentExtras();

        findViews();
        loadContent();

        if (SdkVersion.isLollipopOrAbove()) {
            TransitionUtils.applyFadeTransition(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_expanded_space_media, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action; every other item is reported as
            // unhandled.
            return true;
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only when the Lollipop PDF pager was set up, so image and WebView
        // views skip this step.
        if (adapter != null) {
            adapter.closeRenderer();
        }
    }

    private void hideProgress(MaterialProgressBar progressBar) {
        progressBar.setVisibility(View.GONE);
    }
}
