/*
 * Gives a document its filename text and an icon: PdfUtils.detectType classifies the filename, and
 * getIconResourceForDocumentType maps the resulting PdfType to a drawable.
 */
package com.taltator.vtsandroid.model.view;

import app.util.PdfUtils;
import app.util.PdfUtils.PdfType;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.model.Document;

import static app.ui.view.TextFieldUtils.orDefaultText;

public class DocumentViewModel {

    public static String getFilename(Document document) {
        return orDefaultText(document.getFilename());
    }

    public static int getDocumentIconResource(Document document) {
        final PdfType documentType = getDocumentType(document);
        return getIconResourceForDocumentType(documentType);
    }

    public static PdfType getDocumentType(Document document) {
        return PdfUtils.detectType(document.getFilename());
    }

    public static int getIconResourceForDocumentType(PdfType pdfType) {
        // PDF, XLS and PPT have their own icons, and every other PdfType constant falls to the doc
        // icon. A null pdfType throws NullPointerException at the switch.
        switch (pdfType) {
            case PDF:
                return R.drawable.ic_document_pdf;
            case XLS:
                return R.drawable.ic_document_xls;
            case PPT:
                return R.drawable.ic_document_ppt;
            default:
                return R.drawable.ic_document_doc;
        }
    }

    public enum DocumentType {DOC, PDF, XLS, PPT, DEFAULT} ;

}
