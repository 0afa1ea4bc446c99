package app.listing.contract;

/**
 * Shows a selected text and can close itself when done.
 */
public interface ListingTextView {

    void showText(String selectedText);

    void finish();

}
