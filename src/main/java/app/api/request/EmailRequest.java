/*
 * Assembles the parameter map for sharing spaces by email. The constructor seeds fixed form values
 * into a root map and a share map; chained setters add recipients, subject, body, space ids and
 * document options, and build nests the share map under share in the root map and returns it.
 * fromViews runs this whole sequence from the text fields of a share dialog.
 */
package app.api.request;

import com.taltator.vtsandroid.model.DocumentOptions;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.viewbinder.SpaceShareViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Send Email Request object.
 */
public class EmailRequest {

    protected static class EmailAttachments {
        /**
         * A one-element array holding the text [], used as the default attachments value.
         */
        public static final String[] EMPTY_ATTACHMENTS = new String[]{"[]"};
    }

    private Map<String, Object> rootParams;
    private Map<String, Object> shareParams;
    /**
     * Keyed by space id, each mapped to on; entries build up across repeated setSpaceIds calls.
     */
    private Map<Integer, Object> spaceIds;

    public EmailRequest(final String emailTo) {
        rootParams = new HashMap<>();
        shareParams = new HashMap<>();
        spaceIds = new HashMap<>();
        // The recipient text goes under email_text, while the email key itself is sent empty.
        shareParams.put("email_text", emailTo);
        shareParams.put("copy_to_self", "1");
        shareParams.put("email", "");
        shareParams.put("enable_read_receipts", "1");
        shareParams.put("attachments", EmailAttachments.EMPTY_ATTACHMENTS);
        rootParams.put("_wysihtml5_mode", "1");
        rootParams.put("client", "mobile");
        rootParams.put("commit", "");
        rootParams.put("utf8", "\u2713");
    }

    public EmailRequest setEmailBcc(final String emailBcc) {
        shareParams.put("email_bcc", emailBcc);
        return this;
    }

    public EmailRequest setEmailCc(final String emailCc) {
        shareParams.put("email_cc", emailCc);
        return this;
    }

    public EmailRequest setMessageHtml(final String messageHtml) {
        shareParams.put("message_html", messageHtml);
        return this;
    }

    public EmailRequest setSubject(final String title) {
        shareParams.put("subject", title);
        return this;
    }

    public EmailRequest setDocumentOptions(final List<DocumentOptions> documentOptions) {
        rootParams.put("document_options", documentOptions);
        return this;
    }

    public EmailRequest setSpaceIds(final List<Space> spaceIds) {
        // Duplicate ids collapse to one entry, so spaces 4, 4 and 9 give {4: on, 9: on} under
        // space_ids.
        for (Space id : spaceIds) {
            this.spaceIds.put(id.id(), "on");
        }
        rootParams.put("space_ids", this.spaceIds);
        return this;
    }

    /**
     * Returns the root map itself rather than a copy, so setter calls made after build still
     * change the returned map, and calling build again just re-puts the same share map.
     */
    public final Map<String, Object> build() {
        rootParams.put("share", shareParams);
        return rootParams;
    }

    public static Map<String, ?> fromViews(final SpaceShareViewHolder dialogViews,
                                           final List<Space> selectedSpace,
                                           final List<DocumentOptions> selectedDocumentOptions) {
        // Text is read as typed, so empty fields are sent as empty strings rather than left out.
        final String emailTo = dialogViews.getToEditText().getText().toString();
        final String emailCc = dialogViews.getCcEditText().getText().toString();
        final String emailBcc = dialogViews.getBccEditText().getText().toString();
        final String emailTitle = dialogViews.getSubjectEditText().getText().toString();
        final String emailBody = dialogViews.getMessageEditText().getText().toString();
        final EmailRequest emailRequest = new EmailRequest(emailTo);
        return emailRequest.setEmailCc(emailCc)
                .setEmailBcc(emailBcc)
                .setSubject(emailTitle)
                .setMessageHtml(emailBody)
                .setSpaceIds(selectedSpace)
                .setDocumentOptions(selectedDocumentOptions)
                .build();
    }
}
