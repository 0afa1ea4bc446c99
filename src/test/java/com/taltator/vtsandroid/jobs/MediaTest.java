/*
 * Robolectric tests of a space's media strip and the screens it starts. Each test signs in, opens
 * space details for property 1 and taps a thumbnail or the play button. It then reads the started
 * intent through awaitStarted and builds that activity from the same intent, to check the image,
 * the PDF pages or the video. Failed loads are checked through isFinishing and the latest toast.
 * ShadowPdfProcessor is registered for the whole class: its create parses the file into a list of
 * page sizes, which getNumPages, getPageWidth and getPageHeight read back. PDF pages therefore
 * come out at their MediaBox size, though blank.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.TestSupport.awaitStarted;
import static com.taltator.vtsandroid.jobs.TestSupport.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.ExpandedSpaceMediaActivity;
import com.taltator.vtsandroid.activity.SpaceDetailsActivity;
import com.taltator.vtsandroid.activity.VideoPlayerActivity;
import com.taltator.vtsandroid.util.widget.ZoomableImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.Host;

/**
 * Full-screen space media, the space video, from the details of suite 1200 of Harbor Point
 * Tower (a floor plan PDF, a photo and a video).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaTest.ShadowPdfProcessor.class)
public class MediaTest {

    @Before
    public void signIn() {
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
    }

    /**
     * Runs the details screen to resumed and visible, then waits for the media strip, which
     * appears only after the details have loaded.
     */
    private static SpaceDetailsActivity openSuite1200() {
        SpaceDetailsActivity activity = Robolectric.buildActivity(SpaceDetailsActivity.class,
                SpaceDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), PropertyTest.property(1), 1, true))
                .setup().visible().get();
        runUntil(() -> activity.findViewById(R.id.horizontal_scrollview_layout) != null);
        return activity;
    }

    /** The thumbnail buttons of the media strip: floor plans first, then photos. */
    private static ImageButton thumbnail(SpaceDetailsActivity activity, int index) {
        // The index counts children of the strip; an index past the last child makes getChildAt
        // return null and the lookup throw NullPointerException.
        ViewGroup strip = activity.findViewById(R.id.horizontal_scrollview_layout);
        return strip.getChildAt(index).findViewById(R.id.media_thumbnail);
    }

    private static ExpandedSpaceMediaActivity expand(Intent intent) {
        // visible() attaches the window, which layout and the isShown checks in these tests need.
        return Robolectric.buildActivity(ExpandedSpaceMediaActivity.class, intent).setup().visible().get();
    }

    @Test
    public void aPhotoOfTheMediaStripOpensFullScreenInTheZoomableView() {
        SpaceDetailsActivity details = openSuite1200();
        ImageButton photo = thumbnail(details, 1);
        // The thumbnail is clicked only once it holds its downloaded bitmap.
        runUntil(() -> photo.getDrawable() instanceof BitmapDrawable);
        photo.performClick();
        Intent intent = awaitStarted(details);
        assertEquals(Host.server().getBaseUrl() + "/media/harbor-exterior.png", intent.getStringExtra("URL_FOR_EXPANDED_IMAGE"));
        // The default here is true, so a missing extra fails the check just as a true value would.
        assertFalse(intent.getBooleanExtra("URL_IS_PDF", true));

        ExpandedSpaceMediaActivity media = expand(intent);
        ImageView image = media.findViewById(R.id.expanded_image);
        // The progress bar hiding marks the end of the full-screen load.
        runUntil(() -> !media.findViewById(R.id.material_progress_bar).isShown());
        assertTrue(image instanceof ZoomableImageView);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Checks the bitmap's own pixel size, 32 by 24, not the size of the view.
        assertEquals(32, bitmap.getWidth());
        assertEquals(24, bitmap.getHeight());
        // An image keeps the PDF pager container hidden.
        assertFalse(media.findViewById(R.id.pdf_view_pager_container).isShown());
        assertFalse(media.isFinishing());
    }

    @Test
    public void anImageThatCannotBeLoadedShowsTheErrorAndCloses() {
        // Built by hand with no URL_IS_PDF extra, so the screen takes the image path for a URL the
        // server does not serve.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpandedSpaceMediaActivity.class);
        intent.putExtra("URL_FOR_EXPANDED_IMAGE", Host.server().getBaseUrl() + "/media/no-such-photo.png");
        ExpandedSpaceMediaActivity media = expand(intent);
        // A failed download finishes the screen, so the test polls for isFinishing.
        runUntil(media::isFinishing);
        // The toast shows the generic error title string, whereas the video test expects the
        // generic error message string.
        assertEquals(media.getString(R.string.generic_error_dialog_title), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFloorPlanIsDownloadedThroughTheAppsClientAndOpensPageByPage() throws Exception {
        SpaceDetailsActivity details = openSuite1200();
        // The PDF's thumbnail stays off until its download has been rendered.
        ImageButton plan = thumbnail(details, 0);
        // The thumbnail is enabled only once the PDF has been downloaded and rendered, so waiting
        // here also waits for the download.
        runUntil(plan::isEnabled);
        Bitmap thumbnail = ((BitmapDrawable) plan.getDrawable()).getBitmap();
        // The rendered PDF thumbnail is square, unlike the page it came from.
        assertEquals(thumbnail.getWidth(), thumbnail.getHeight());
        File downloaded = new File(details.getCacheDir(), "media_extra0.pdf");
        // A byte-for-byte comparison with the server's file shows the whole download was stored in
        // the cache as media_extra0.pdf.
        assertArrayEquals(Host.server().getStore().fileBytes("harbor-12-floorplan.pdf"), Files.readAllBytes(downloaded.toPath()));

        plan.performClick();
        Intent intent = awaitStarted(details);
        // The default here is false, so a missing extra fails the check.
        assertTrue(intent.getBooleanExtra("URL_IS_PDF", false));
        assertEquals(downloaded.getPath(), intent.getStringExtra("PDF_FILE_PATH"));

        // One page of 612 x 792 points, shown zoomable; a single page needs no page indicator.
        ActivityController<ExpandedSpaceMediaActivity> controller =
                Robolectric.buildActivity(ExpandedSpaceMediaActivity.class, intent).setup().visible();
        // The controller is kept so the same screen can save its state and be recreated below.
        ExpandedSpaceMediaActivity media = controller.get();
        ViewPager pages = media.findViewById(R.id.lollipop_pdf_view_pager);
        // The page count comes from the shadow's getNumPages, that is, the leaf pages found in the
        // file's page tree.
        assertEquals(1, pages.getAdapter().getCount());
        assertFalse(media.findViewById(R.id.page_count_toolbar).isShown());
        // PDFs are shown in the pager, so the single expanded_pdf view stays hidden.
        assertFalse(media.findViewById(R.id.expanded_pdf).isShown());
        // Page views are added to the pager asynchronously, hence the wait.
        runUntil(() -> pages.getChildCount() == 1);
        Bitmap rendered = ((BitmapDrawable) ((ImageView) pages.getChildAt(0).findViewById(R.id.expanded_image)).getDrawable()).getBitmap();
        // The bitmap takes the page size in points from getPageWidth and getPageHeight: 612 wide
        // and 792 tall.
        assertEquals(612, rendered.getWidth());
        assertEquals(792, rendered.getHeight());

        // The state the screen saves, which the system must carry, holds no page; rotated, the
        // screen still shows it.
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        // The limit is 100 * 1024 = 102,400 bytes, and the message shows the actual size. A saved
        // 612 x 792 page would hold 484,704 pixels, over that limit even at one byte each.
        assertTrue(String.valueOf(parcel.dataSize()), parcel.dataSize() < 100 * 1024);
        // Returns the parcel to Parcel's pool once it has been measured.
        parcel.recycle();
        // recreate destroys the activity and builds a new one from the saved bundle, as a rotation
        // does.
        ViewPager rotated = controller.recreate().get().findViewById(R.id.lollipop_pdf_view_pager);
        runUntil(() -> rotated.getChildCount() == 1);
        assertEquals(612, ((BitmapDrawable) ((ImageView) rotated.getChildAt(0).findViewById(R.id.expanded_image))
                .getDrawable()).getBitmap().getWidth());

        // A longer document pages with an indicator, each page at its own size.
        File twoPages = new File(details.getCacheDir(), "two-pages.pdf");
        // The PDF tree node 2 has a MediaBox of 0 0 612 792 and two kids. Page 3 inherits 612 x
        // 792, while page 4 has its own 792 x 612. ISO_8859_1 writes one byte per character,
        // matching how the shadow decodes the file.
        Files.write(twoPages.toPath(), ("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 /MediaBox [0 0 612 792] >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
                + "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 792 612] >> endobj\n"
                + "trailer << /Root 1 0 R >>\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));
        // Reuses the floor-plan intent, so URL_IS_PDF stays true and only the file changes.
        intent.putExtra("PDF_FILE_PATH", twoPages.getPath());
        ExpandedSpaceMediaActivity document = expand(intent);
        ViewPager documentPages = document.findViewById(R.id.lollipop_pdf_view_pager);
        assertEquals(2, documentPages.getAdapter().getCount());
        assertTrue(document.findViewById(R.id.page_count_toolbar).isShown());
        // Moving to page 1 makes sure the pager builds the second page's view, so the wait below
        // can reach two children.
        documentPages.setCurrentItem(1);
        runUntil(() -> documentPages.getChildCount() == 2);
        List<Integer> widths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            widths.add(((BitmapDrawable) ((ImageView) documentPages.getChildAt(i).findViewById(R.id.expanded_image))
                    .getDrawable()).getBitmap().getWidth());
        }
        // The widths are compared as a set, so the check holds whatever order the pager keeps its
        // children in.
        assertTrue(widths.toString(), widths.containsAll(java.util.Arrays.asList(612, 792)));
    }

    @Test
    public void theSpacesVideoPlaysAndAMissingVideoShowsTheErrorAndCloses() {
        SpaceDetailsActivity details = openSuite1200();
        View play = details.findViewById(R.id.play_button);
        // The play button is shown only when the space has a video.
        assertTrue(play.isShown());
        play.performClick();
        Intent intent = awaitStarted(details);
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4820017", intent.getStringExtra("video_ID"));
        // Built through setup() only, without visible().
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        runUntil(() -> !player.findViewById(R.id.video_player_activity_material_progress_bar).isShown());
        assertFalse(player.isFinishing());

        // An id the catalog does not know.
        intent.putExtra("video_ID", "9999999");
        // The same intent with only the id changed, so everything else about the start stays
        // identical.
        VideoPlayerActivity missing = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        runUntil(missing::isFinishing);
        // A video that cannot be found finishes the player, and its toast uses the generic error
        // message string.
        assertEquals(missing.getString(R.string.generic_error_dialog_message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The phone's PDF engine (pdfium behind PdfRenderer), which Robolectric does not have: it reads
     * the document's page tree and page sizes (MediaBox, inherited or 612x792); pages render blank.
     */
    @Implements(value = PdfProcessor.class, isInAndroidSdk = false)
    public static class ShadowPdfProcessor {

        /**
         * Group 1 is the object number and group 2 the body up to the nearest endobj. DOTALL lets
         * a body span lines, and the generation number is matched but not kept.
         */
        private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj(.*?)endobj", Pattern.DOTALL);
        /**
         * Matches an indirect reference "N G R", capturing only the object number.
         */
        private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R");

        /**
         * One width-height pair per leaf page in tree order; the list index is the page number
         * that the getters receive.
         */
        private final List<float[]> sizes = new ArrayList<>();

        @Implementation
        protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
            FileInputStream in = new FileInputStream(input.getFileDescriptor());
            // Rewinds the descriptor's file position, so the read starts at byte 0 whatever the
            // caller has already read.
            in.getChannel().position(0);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // ISO_8859_1 maps each byte to exactly one character, so binary stream data can never
            // fail to decode.
            String pdf = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
            if (!pdf.startsWith("%PDF-")) {
                throw new IOException("file not in PDF format or corrupted");
            }
            Map<String, String> objects = new HashMap<>();
            // Maps object numbers to bodies; if a number repeats, the later body replaces the
            // earlier one.
            for (Matcher object = OBJECT.matcher(pdf); object.find(); ) {
                objects.put(object.group(1), object.group(2));
            }
            Matcher root = Pattern.compile("/Root\\s+(\\d+)").matcher(pdf);
            // The first "/Root N" in the file names the catalog, and the first "/Pages N" inside
            // that catalog names the top of the page tree.
            Matcher pages = root.find() ? Pattern.compile("/Pages\\s+(\\d+)").matcher(objects.get(root.group(1))) : null;
            if (pages == null || !pages.find()) {
                throw new IOException("file not in PDF format or corrupted");
            }
            // 612 x 792 is the size a tree with no MediaBox anywhere above a page falls back to.
            addPages(objects, pages.group(1), new float[]{612, 792});
        }

        /**
         * Walks the page tree depth-first, appending a size for each leaf page.
         */
        private void addPages(Map<String, String> objects, String id, float[] inherited) {
            String node = objects.get(id);
            // The size is x2 - x1 by y2 - y1; for example, [0 0 792 612] gives 792 x 612. A node's
            // own box overrides the inherited one and is passed down to its kids.
            Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)").matcher(node);
            float[] size = box.find() ? new float[]{Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)),
                    Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2))} : inherited;
            Matcher kids = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]").matcher(node);
            // A node with /Kids is inner: each referenced kid is walked in listed order, and the
            // early return keeps inner nodes out of sizes.
            if (kids.find()) {
                for (Matcher kid = REF.matcher(kids.group(1)); kid.find(); ) {
                    addPages(objects, kid.group(1), size);
                }
                return;
            }
            sizes.add(size);
        }

        @Implementation
        protected int getNumPages() {
            return sizes.size();
        }

        @Implementation
        protected int getPageWidth(int page) {
            // The float is cast to int, truncating a fractional size such as 612.5 to 612.
            return (int) sizes.get(page)[0];
        }

        @Implementation
        protected int getPageHeight(int page) {
            return (int) sizes.get(page)[1];
        }

        /**
         * No native page is held, so retaining and releasing pages, and destroying the document,
         * have nothing to do.
         */
        @Implementation
        protected void retainPage(int page) {
        }

        @Implementation
        protected void releasePage(int page) {
        }

        @Implementation
        protected void ensurePdfDestroyed() {
        }

        /**
         * Leaves the bitmap exactly as the caller allocated it, which is why every page renders
         * blank.
         */
        @Implementation
        protected void renderPage(int page, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params,
                                  boolean renderFormFields) {
        }
    }
}
