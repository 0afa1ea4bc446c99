/*
 * Classifies document names by extension and renders one PDF page into a bitmap for thumbnails.
 * getThumbnail calls renderPdfPage, which opens a read-only file descriptor, then a PdfRenderer,
 * renders the page, and closes both. Each failed step returns null after closing whatever it had
 * already opened. Below Lollipop, no renderer is created, so thumbnails are null.
 */
package app.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import app.ui.util.SdkVersion;
import timber.log.Timber;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PdfUtils {

    public enum PdfType {
        DOC, PDF, XLS, PPT, DEFAULT
    }

    /**
     * pageNumber is zero-based. If the renderer cannot be opened, the descriptor is closed here,
     * because closeRenderer needs both objects.
     */
    private static Bitmap renderPdfPage(String documentPath, int pageNumber) {
        // get a file descriptor for the Pdf file
        ParcelFileDescriptor fileDescriptor = openFileDescriptor(documentPath);
        if (fileDescriptor == null) {
            return null;
        }
        PdfRenderer pdfRenderer = openRenderer(fileDescriptor);
        if (pdfRenderer == null) {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                Timber.w(e, "FileDescrptor already closed.");
            }
            return null;
        }
        final Bitmap renderedPage = renderPage(pdfRenderer, pageNumber);

        closeRenderer(fileDescriptor, pdfRenderer);

        return renderedPage;
    }

    /**
     * Uses the text after the last dot and compares it case-sensitively, so "Plan.PDF" gives
     * DEFAULT. A name with no dot uses the whole name, so "pdf" alone gives PDF. "csv" counts as
     * XLS.
     */
    public static PdfType getFileType(String fileName) {

        if (fileName == null) {
            return PdfType.DEFAULT;
        }

        String ext = fileName.substring(fileName.lastIndexOf(".") + 1);

        if ("doc".equals(ext) || "docx".equals(ext)) {
            return PdfType.DOC;
        } else if ("pdf".equals(ext)) {
            return PdfType.PDF;
        } else if ("ppt".equals(ext) || "pptx".equals(ext)) {
            return PdfType.PPT;
        } else if ("xls".equals(ext) || "xlsx".equals(ext) || "csv".equals(ext)) {
            return PdfType.XLS;
        } else {
            return PdfType.DEFAULT;
        }
    }

    public static Bitmap getThumbnail(String documentPath) {
        return renderPdfPage(documentPath, 0);
    }

    public static ParcelFileDescriptor openFileDescriptor(String documentPath) {
        try {
            return ParcelFileDescriptor.open(new File(documentPath), ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (FileNotFoundException e) {
            Timber.w(e, "getFileDescriptorFromPdfFile failed");
            return null;
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static PdfRenderer openRenderer(ParcelFileDescriptor fileDescriptor) {

        // Returns null without touching the descriptor. The caller is responsible for closing it.
        if (!SdkVersion.isAtLeastLollipop()) {
            return null;
        }

        // initialize the Pdf renderer with the file
        PdfRenderer pdfRenderer = null;
        try {
            pdfRenderer = new PdfRenderer(fileDescriptor);
        } catch (IOException e) {
            Timber.w(e, "getFileDescriptorFromPdfFile failed");
        }
        return pdfRenderer;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Bitmap renderPage(PdfRenderer pdfRenderer, int pageNumber) {
        // open the requested page
        PdfRenderer.Page page = pdfRenderer.openPage(pageNumber);

        // draw the page to a bitmap
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);

        // draw the white background first
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        // render Pdf page
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

        // close the Pdf page
        page.close();

        // draw rendered bitmap into canvas
        canvas.drawBitmap(bitmap, 0f, 0f, null);

        return bitmap;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void closeRenderer(ParcelFileDescriptor fileDescriptor, PdfRenderer pdfRenderer) {
        try {
            pdfRenderer.close();
        } catch (IllegalStateException e) {
            Timber.w(e, "PDF Renderer already closed.");
        }
        try {
            fileDescriptor.close();
        } catch (IOException e) {
            Timber.w(e, "FileDescrptor already closed.");
        }
    }

    public static PdfType detectType(String fileName) {
        return getFileType(fileName);
    }
}
