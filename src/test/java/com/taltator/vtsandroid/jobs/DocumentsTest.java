/*
 * Tests how a deal's documents tab downloads and opens files, and how the app clears its document
 * cache. setUp signs in, registers InternalFileProvider and keeps the document id list of comment
 * 6; addDocument adds rows there, and the After method removes them from the store and the list
 * again. A tap on a document is expected either to start a chooser wrapping a view intent for a
 * provider content URI, checked by awaitViewer, or to show a download-failed toast with no
 * activity, checked by awaitFailure. The cache tests fix the disk totals with a File subclass to
 * set the free share.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.TestSupport.awaitFragment;
import static com.taltator.vtsandroid.jobs.TestSupport.fragment;
import static com.taltator.vtsandroid.jobs.TestSupport.openDeal;
import static com.taltator.vtsandroid.jobs.TestSupport.rowWith;
import static com.taltator.vtsandroid.jobs.TestSupport.store;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpServer;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.DealDetailsActivity;
import com.taltator.vtsandroid.fragment.DocumentsFragment;
import com.taltator.vtsandroid.model.provider.InternalFileProvider;
import com.taltator.vtsandroid.service.CacheCleanUpService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.ui.util.FileDownloader;
import host.Host;

/**
 * Opening a deal document (downloaded with the user's headers into the documents cache, saved
 * only on HTTP 200, kept inside that folder, opened through InternalFileProvider); the cache
 * cleaned when free space runs low.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /** Deal 5 has a comment without documents; a test hangs its own documents on it. */
    private ArrayNode commentDocuments;

    @Before
    public void setUp() {
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
        Robolectric.setupContentProvider(InternalFileProvider.class);
        // Tests add document ids to this array, and the After method empties it again.
        commentDocuments = (ArrayNode) store().find("comments", 6).get("document_ids");
    }

    @After
    public void removeAddedDocuments() {
        // Walks from the end so removing index i does not shift the entries still to visit.
        for (int i = commentDocuments.size() - 1; i >= 0; i--) {
            store().remove("documents", store().find("documents", commentDocuments.get(i).asInt()));
            commentDocuments.remove(i);
        }
    }

    @Test
    public void aTappedDocumentIsDownloadedIntoTheCacheAndOpenedThroughTheProvider() throws IOException {
        // A viewer for text/plain is registered so the view intent has an app to resolve to.
        installViewer("text/plain");
        DealDetailsActivity details = openDocuments("1");
        RecyclerView list = documentList(details);
        Host.await(() -> row(list, "tour-notes.txt") != null);

        row(list, "tour-notes.txt").performClick();
        Intent viewer = awaitViewer(details);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("text/plain", viewer.getType());
        // The cached name puts the document id before the extension, so tour-notes.txt of document
        // 1 becomes tour-notes_1.txt.
        assertEquals("content://com.taltator.vtsandroid.document.provider/tour-notes_1.txt", viewer.getDataString());
        byte[] served = store().fileBytes("tour-notes.txt");
        assertArrayEquals(served, Files.readAllBytes(documentsFolder().toPath().resolve("tour-notes_1.txt")));
        assertArrayEquals(served, read(viewer.getData()));
    }

    @Test
    public void onlyAnHttp200AnswerIsSavedSoTheNextTapFetchesTheFile() throws IOException {
        installViewer("application/pdf");
        // Listed as lease-draft.pdf but served from lease-draft-v2.pdf, which the server only gets
        // later in the test.
        addDocument("lease-draft.pdf", "lease-draft-v2.pdf");
        DealDetailsActivity details = openDocuments("5");
        RecyclerView list = documentList(details);
        Host.await(() -> row(list, "lease-draft.pdf") != null);
        // Expected cache file: the listed name, an underscore and the document id, then the
        // extension.
        File saved = new File(documentsFolder(), "lease-draft_" + commentDocuments.get(0).asText() + ".pdf");

        // a network in between (a hotel's sign-in page, say) answers in the server's place
        HttpServer portal = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        portal.createContext("/", exchange -> {
            byte[] page = "<html>Sign in to the guest network</html>".getBytes(StandardCharsets.UTF_8);
            // 203 is a success-range code but not 200, so the page body must not be saved.
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_AUTHORITATIVE, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        portal.start();
        // The base URL points at the local server for just this tap; finally restores it and stops
        // the server.
        String server = System.getProperty("vts.baseUrl");
        try {
            System.setProperty("vts.baseUrl", "http://localhost:" + portal.getAddress().getPort());
            row(list, "lease-draft.pdf").performClick();
            awaitFailure(details, "Server returned HTTP 203 Non-Authoritative Information");
        } finally {
            System.setProperty("vts.baseUrl", server);
            portal.stop(0);
        }
        assertFalse(saved.exists());

        // the server has lost the file
        row(list, "lease-draft.pdf").performClick();
        awaitFailure(details, "Server returned HTTP 404 Not Found");
        assertFalse(saved.exists());

        byte[] pdf = "%PDF-1.4 lease draft".getBytes(StandardCharsets.UTF_8);
        store().putFile("lease-draft-v2.pdf", "application/pdf", pdf);
        row(list, "lease-draft.pdf").performClick();
        // Once the server has the file, the same tap saves it under the expected name and opens
        // it.
        assertEquals("content://com.taltator.vtsandroid.document.provider/" + saved.getName(),
                awaitViewer(details).getDataString());
        assertArrayEquals(pdf, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aNameThatLeavesTheDocumentsFolderIsNeitherSavedNorServed() throws IOException {
        installViewer("text/plain");
        // A filename that steps to the parent folder; the tap has to fail on the resolved name
        // before anything is written.
        addDocument("../escaped.txt", "tour-notes.txt");
        DealDetailsActivity details = openDocuments("5");
        RecyclerView list = documentList(details);
        Host.await(() -> row(list, "../escaped.txt") != null);

        row(list, "../escaped.txt").performClick();
        awaitFailure(details, "Invalid file name: ../escaped_" + commentDocuments.get(0).asText() + ".txt");
        // Where the name would lead: escaped_ plus the id, in the folder above documents.
        File escaped = new File(documentsFolder().getParentFile(), "escaped_" + commentDocuments.get(0).asText() + ".txt");
        assertFalse(escaped.exists());

        // With a real file now there, asking the provider for it by an encoded ../ path has to
        // throw IllegalArgumentException.
        Files.write(escaped.toPath(), "private".getBytes(StandardCharsets.UTF_8));
        try {
            read(Uri.parse("content://com.taltator.vtsandroid.document.provider/" + Uri.encode("../" + escaped.getName())));
            fail("served a file outside the documents folder");
        } catch (IllegalArgumentException expected) {
            // the provider refuses it
        }
    }

    @Test
    public void openingADealOnANearlyFullPhoneCleansTheDocumentsCache() throws IOException {
        // One cached document and one unrelated file directly in the cache folder.
        File cached = new File(documentsFolder(), "old-proposal_9.pdf");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        File other = new File(RuntimeEnvironment.getApplication().getCacheDir(), "other.bin");
        Files.write(other.toPath(), new byte[]{4});

        // Built from the app's own intent builder for deal 1, page 0, then pointed at the subclass
        // so getCacheDir reports 5% free.
        Robolectric.buildActivity(NearlyFullPhoneDealDetails.class, new DealDetailsActivity.IntentBuilder(
                RuntimeEnvironment.getApplication()).forDealIdAndPage("1", 0).build()
                .setClass(RuntimeEnvironment.getApplication(), NearlyFullPhoneDealDetails.class)).setup();
        // Robolectric records the started service instead of running it, so the test creates and
        // starts it by hand.
        Intent cleanUp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CacheCleanUpService.class.getName(), cleanUp.getComponent().getClassName());
        Robolectric.buildService(CacheCleanUpService.class, cleanUp).create().startCommand(0, 1);
        // Only the documents folder is removed; other.bin stays.
        Host.await(() -> !documentsFolder().exists());
        assertTrue(other.exists());
    }

    @Test
    public void theCleanUpStartsOnlyBelowTenPercentFree() {
        // 10% free is not low enough, while 9.99% starts the service, so the limit is strictly
        // below ten percent.
        FileDownloader.cleanCacheIfLow(phoneWithFree(10));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        FileDownloader.cleanCacheIfLow(phoneWithFree(9.99));
        assertEquals(CacheCleanUpService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    /** The deal screen on a phone whose cache disk has 5% free. */
    public static class NearlyFullPhoneDealDetails extends DealDetailsActivity {
        @Override
        public File getCacheDir() {
            return withFree(super.getCacheDir(), 5);
        }
    }

    private static File withFree(File directory, double percent) {
        // Same path, fixed figures: total 10,000,000 bytes and usable the given percent of that,
        // so 5 gives 500,000 and 9.99 gives 999,000.
        return new File(directory.getPath()) {
            @Override
            public long getTotalSpace() {
                return 10_000_000L;
            }

            @Override
            public long getUsableSpace() {
                return (long) (getTotalSpace() * percent / 100);
            }
        };
    }

    private static Context phoneWithFree(double percent) {
        // Only getCacheDir differs from the application, and that is what cleanCacheIfLow is
        // given.
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getCacheDir() {
                return withFree(super.getCacheDir(), percent);
            }
        };
    }

    /** A document on deal 5's comment, served from the named server file. */
    private void addDocument(String filename, String file) {
        // filename is what the list shows, and file is the server's name for the bytes.
        ObjectNode document = new ObjectMapper().createObjectNode().put("filename", filename).put("file", file);
        // The new id goes into comment 6's list, where the After method finds it to remove.
        commentDocuments.add(store().insert("documents", document).path("id").asInt());
    }

    private static File documentsFolder() {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "VTS/documents");
    }

    /** An installed app that views this type of file. */
    private static void installViewer(String type) {
        // A component made up for the test, with a view filter for content URIs of the given type,
        // so the view intent resolves to it.
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.ViewActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        try {
            filter.addDataType(type);
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // A bad type is an error in the test itself, so it fails the test.
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    private static DealDetailsActivity openDocuments(String dealId) {
        DealDetailsActivity details = openDeal(dealId, 3);
        awaitFragment(details, DocumentsFragment.class);
        return details;
    }

    private static RecyclerView documentList(DealDetailsActivity details) {
        return fragment(details, DocumentsFragment.class).getView()
                .findViewById(R.id.fragment_deal_details_documents_section_recycler_view);
    }

    /** The tappable cell of the document with this name, or null. */
    private static View row(RecyclerView list, String filename) {
        View row = rowWith(list, R.id.fragment_deal_details_document_section_document_cell_filename_text_view, filename);
        return row == null ? null : row.findViewById(R.id.fragment_deal_details_document_section_document_cell_layout);
    }

    /** The file-view intent the app hands to the chooser once the download is done. */
    private static Intent awaitViewer(DealDetailsActivity details) {
        Intent[] chooser = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait.
        Host.await(() -> (chooser[0] = shadowOf(details).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The view intent travels as the chooser's EXTRA_INTENT.
        return chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** A failed download says so and opens no viewer. */
    private static void awaitFailure(DealDetailsActivity details, String error) {
        Host.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Download failed: " + error, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
        // Reset so the next failure wait sees only a new toast.
        ShadowToast.reset();
    }

    /**
     * What the viewer app reads through the content provider. The stream is opened on the file
     * descriptor itself: closing the descriptor's own wrapper needs java.io opened to this host's
     * interceptor, which the test run does not do.
     */
    private static byte[] read(Uri uri) throws IOException {
        ParcelFileDescriptor file = RuntimeEnvironment.getApplication().getContentResolver().openFileDescriptor(uri, "r");
        try (InputStream in = new FileInputStream(file.getFileDescriptor())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4 KB reads until the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
