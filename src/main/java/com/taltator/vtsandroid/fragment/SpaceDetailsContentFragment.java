/*
 * Shows one Space, passed in through fragment arguments, as a detail screen. The screen has a
 * header with floor, suite and availability, a tenant-or-condition line, a horizontal strip of
 * floor-plan and photo thumbnails, and a list of titled value rows. onCreate reads the Space and
 * picks the row set, which needs the host activity to be a SpaceDetailsActivity. onCreateView then
 * builds the view holder first, because every later binding step reads its views. On Lollipop and
 * above, PDF thumbnails are downloaded into the cache directory, and the saved file path is shared
 * through pdfPathsByUrl with the click handler that opens the expanded media screen.
 */
package com.taltator.vtsandroid.fragment;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.ExpandedSpaceMediaActivity;
import com.taltator.vtsandroid.activity.SpaceDetailsActivity;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.adapter.spacefields.LeaseSpaceField;
import com.taltator.vtsandroid.adapter.spacefields.SpaceDetailField;
import com.taltator.vtsandroid.adapter.spacefields.SpaceField;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.view.SpaceViewModel;
import com.taltator.vtsandroid.viewbinder.SpaceDetailViewHolder;
import app.api2.GenericRequests;
import app.image.ImageLoader;
import app.request.UnauthorizedRequestListener;
import app.animation.TransitionUtils;
import app.ui.util.SdkVersion;
import app.util.PdfUtils;
import logging.core.ErrorLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class SpaceDetailsContentFragment extends Fragment {
    // Null when the arguments hold no Space under "SPACE_KEY"; otherwise set once in onCreate.
    private Space space;
    // Row definitions for the detail list; filled in onCreate, then turned into one row view each
    // in onCreateView.
    private List<SpaceField> detailRows = new ArrayList<>();
    private SpaceDetailViewHolder binder;

    private TextView conditionOrTenantTitleView;
    // Maps a media URL to the cache path of its downloaded PDF; an entry exists only after a
    // successful download, so the click handler passes a null path until then.
    private Map<String, String> pdfPathsByUrl = new HashMap<>();
    // Incremented on each PDF download so each download gets its own cache file name.
    private int pdfRequestCount = 0;

    public static SpaceDetailsContentFragment newInstance(Space space) {
        SpaceDetailsContentFragment contentFragment = new SpaceDetailsContentFragment();
        contentFragment.setArguments(createArguments(space));
        return contentFragment;
    }

    // Decided by PdfUtils from the URL alone; anything not reported as PDF is loaded through
    // ImageLoader.
    private boolean isPdf(String photoUrl) {
        return PdfUtils.getFileType(photoUrl) == PdfUtils.PdfType.PDF;
    }

    private void bindSpaceDetails(Space space) {
        binder.getFloorTitle().setText(SpaceViewModel.getFloorTitle(space));
        binder.getSuiteNumber().setText(SpaceViewModel.getSuite(space));
        binder.getSpaceAvailableText().setText(SpaceViewModel.getSpaceAvailable(space));
        binder.getSpaceAvailableTitle().setText(SpaceViewModel.getSpaceAvailableTitle(space));
    }

    // Floor plans are added before additional photos, all with the same item layout, so the strip
    // shows them in that order.
    private void addMediaViews() {
        List<String> floorPlanUrlList = space.getFloorPlanUrlList();
        List<String> additionalPhotoUrlList = space.getAdditionalPhotoUrlList();

        for (String photoUrl : floorPlanUrlList) {
            binder.getHorizontalScrollLayout().addView(createMediaView(R.layout.media_extras_file_layout, photoUrl, isPdf(photoUrl)));
        }

        for (String photoUrl : additionalPhotoUrlList) {
            binder.getHorizontalScrollLayout().addView(createMediaView(R.layout.media_extras_file_layout, photoUrl, isPdf(photoUrl)));
        }
    }

    // Lease rows are used when the host activity reports isAvailable(), otherwise the general
    // space detail rows; every constant of the chosen enum becomes one row.
    private void loadDetailRows() {
        if (this.isTenantMode()) {
            detailRows.addAll(Arrays.asList(LeaseSpaceField.values()));
        } else {
            detailRows.addAll(Arrays.asList(SpaceDetailField.values()));
        }
    }

    private View createDetailRowView() {
        // Inflated without a parent, so the layout parameters below are set by hand: full width
        // and a fixed height taken from list_row_height.
        View detailRowView = LayoutInflater.from(getActivity()).inflate(R.layout.space_details_content_row, null, false);
        ViewGroup.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, (int) VTS.getAppResources().getDimension(R.dimen.list_row_height));
        detailRowView.setLayoutParams(params);
        return detailRowView;
    }

    private boolean isTenantMode() {
        // The host must be a SpaceDetailsActivity, otherwise this cast throws ClassCastException;
        // it also needs the fragment to be attached.
        return ((SpaceDetailsActivity) this.getActivity()).isAvailable();
    }

    private boolean hasMedia() {
        // True when either list has at least one URL.
        return space.getAdditionalPhotoUrlList().size() > 0 || space.getFloorPlanUrlList().size() > 0;
    }

    private void hideMediaSection() {
        binder.getMediaExtrasHeader().setVisibility(View.GONE);
        binder.getMediaExtrasScrollView().setVisibility(View.GONE);
    }

    private void setupMedia() {
        if (hasMedia()) {
            addMediaViews();
        } else {
            hideMediaSection();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which binds space and iterates detailRows.
        readSpaceArgument(this.getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_space_details_content, container, false);

        // The holder must exist before the binding calls below, which all read views through it.
        bindViews(viewGroup);
        bindTenantOrCondition(viewGroup, space);

        setupMedia();
        bindSpaceDetails(space);
        populateDetailRows(space);

        return viewGroup;
    }

    private void populateDetailRows(Space space) {
        LinearLayout spaceDetailsContentLayout = binder.getSpaceDetailsContentLayout();

        // Starts at 1 so the last row's index equals the row count: with 4 rows the fourth row has
        // index 4 and loses its bottom divider. With no rows the loop does nothing.
        int index = 1;
        int numberOfRows = detailRows.size();

        for (SpaceField detailRow : detailRows) {
            View rowView = createDetailRowView();
            bindDetailRow(rowView, detailRow, space);
            spaceDetailsContentLayout.addView(rowView);

            hideLastDivider(index, numberOfRows, rowView);
            index++;
        }
    }

    private static Bundle createArguments(Space space) {
        Bundle extra = new Bundle();
        extra.putParcelable("SPACE_KEY", space);
        return extra;
    }

    private void loadPdfThumbnail(final String url, final ImageButton thumbnail) {
        // The file name comes from how many PDF downloads have started so far. With two started,
        // this gives "media_extra2.pdf" in the cache directory.
        final String pdfPath = getActivity().getCacheDir().getPath() + "/media_extra" + pdfRequestCount++ + ".pdf";
        // Downloads url to pdfPath; the outcome arrives in one of the two callbacks below.
        GenericRequests.request((BaseActivity) getActivity(), url, pdfPath, new UnauthorizedRequestListener<File>(getActivity()) {
            @Override
            public void onRequestFailure(SpiceException e) {
                ErrorLogger.logException(e, "Can't find [%s]", pdfPath);
                // The toast is skipped when the fragment has been detached by the time the request
                // fails.
                if (SpaceDetailsContentFragment.this.getActivity() != null) {
                    Toast.makeText(SpaceDetailsContentFragment.this.getActivity(), SpaceDetailsContentFragment.this.getActivity().getString(R.string.file_request_failure_message), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRequestSuccess(File pdf) {
                // Recorded before rendering, so the expanded screen gets the local file even if
                // the thumbnail cannot be drawn.
                pdfPathsByUrl.put(url, pdfPath);

                thumbnail.setScaleType(ImageView.ScaleType.CENTER);
                Bitmap bitmap = renderPdfThumbnail(pdfPath, thumbnail.getWidth(), thumbnail.getPaddingBottom());
                if (bitmap != null) {
                    thumbnail.setImageBitmap(bitmap);
                    // Re-enables the button that createMediaView disabled on Lollipop and above;
                    // when no bitmap comes back the button stays disabled.
                    thumbnail.setEnabled(true);
                } else {
                    ErrorLogger.logError("Unable to display PDF=[%s] URL=[%s]",pdfPath, url);
                }
            }
        });
    }

    private void readSpaceArgument(Bundle bundle) {
        // Without a Space only an error is logged; space stays null and detailRows stays empty.
        if (bundle.getParcelable("SPACE_KEY") == null) {
            ErrorLogger.logError("YOU CANNOT INSTATIATE THIS FRAGMENT WITHOUT PROVIDING IT WITH A SPACE EXTRA VIA SPACE_KEY");
        } else {
            space = (Space) bundle.getParcelable("SPACE_KEY");
            loadDetailRows();
        }
    }


    private void bindTenantOrCondition(View view, Space space) {
        // Outside tenant mode the title view is relabelled with the tenant title and the tenant is
        // shown; in tenant mode the layout's own title stays and the condition is shown.
        if (!isTenantMode()) {
            conditionOrTenantTitleView = (TextView) view.findViewById(R.id.condition_or_tenant_title_text_view);
            conditionOrTenantTitleView.setText(VTS.getAppResources().getString(R.string.space_row_tenant_title));
            binder.getConditionOrTenant().setText(SpaceViewModel.getTenant(space));
        } else {
            binder.getConditionOrTenant().setText(SpaceViewModel.getCondition(space));
        }
    }

    private void bindViews(ViewGroup viewGroup) {
        binder = new SpaceDetailViewHolder(viewGroup);
    }

    private LinearLayout createMediaView(int layoutResId, final String url, final boolean pdf) {
        // Each media item is a freshly inflated layout whose media_thumbnail button shows the
        // preview and opens the expanded view.
        LinearLayout mediaLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(layoutResId, null);

        final ImageButton mediaImageView = (ImageButton) mediaLayout.findViewById(R.id.media_thumbnail);
        if (pdf) {
            loadThumbnail(url, mediaImageView);
            // On Lollipop and above the button stays disabled until loadPdfThumbnail has the file
            // and a bitmap, so a click cannot open a PDF whose path is not yet known.
            if (SdkVersion.isLollipopOrAbove()) {
                mediaImageView.setEnabled(false);
            }
        } else {
            ImageLoader.loadThumbnail(mediaImageView, url);
        }

        mediaImageView.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                openExpandedMedia(url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            private void openExpandedMedia(String url) {
                Intent intent = new Intent(getActivity(), ExpandedSpaceMediaActivity.class);
                intent.putExtra("URL_FOR_EXPANDED_IMAGE", url);
                intent.putExtra("URL_IS_PDF", pdf);
                // Null when the PDF has not been downloaded, for example below Lollipop, where
                // only a placeholder is shown.
                intent.putExtra("PDF_FILE_PATH", pdfPathsByUrl.get(url));

                // On Lollipop and above the activity starts with a fade scene transition; older
                // versions start it plainly from the fragment.
                if (SdkVersion.isLollipopOrAbove()) {
                    TransitionUtils.applyFadeTransition(getActivity());
                    getActivity().startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });

        return mediaLayout;
    }

    private void loadThumbnail(String url, ImageButton mediaImageView) {
        // Only Lollipop and above download and render the PDF; below that a static PDF icon is
        // shown and the button stays enabled.
        if (SdkVersion.isLollipopOrAbove()) {
            loadPdfThumbnail(url, mediaImageView);
        } else {
            showPdfPlaceholder(mediaImageView);
        }
    }

    private void showPdfPlaceholder(ImageButton mediaImageView) {
        mediaImageView.setImageResource(R.drawable.ic_document_pdf);
    }

    private Bitmap renderPdfThumbnail(String pdfPath, int thumbnailWidth, int thumbnailPaddingBottom) {
        Bitmap pdfBitmap = PdfUtils.getThumbnail(pdfPath);
        // Square thumbnail sized from the button width plus its padding
        int pdfThumbnailWidth = thumbnailWidth + (8 * thumbnailPaddingBottom);
        return Bitmap.createScaledBitmap(pdfBitmap, pdfThumbnailWidth, pdfThumbnailWidth, true);
    }

    private void hideLastDivider(int index, int rowCount, View rowView) {
        // Hides the divider only on the row whose 1-based index equals the row count.
        if (index == rowCount) {
            rowView.findViewById(R.id.bottom_divider).setVisibility(View.GONE);
        }
    }

    private void bindDetailRow(View rowView, SpaceField detail, Space space) {

        // The title comes from the field constant, and the value from that field applied to the
        // space.
        TextView nameTextView = (TextView) rowView.findViewById(R.id.content_title);
        nameTextView.setText(detail.getTitle());

        TextView valueTextView = (TextView) rowView.findViewById(R.id.content_payload);
        valueTextView.setText(detail.getValue(space));
    }

}
