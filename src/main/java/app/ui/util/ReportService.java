package app.ui.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intents that hand a phone number or an email address to the apps that text, dial or
 * send mail.
 */
public class ReportService {

    public Intent smsIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
    }

    /**
     * Opens the dialer with the number filled in; the user still places the call.
     */
    public Intent dialIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
    }

    public Intent emailIntent(String emailAddress) {
        return new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null));
    }

    /**
     * True when at least one installed activity accepts the intent.
     */
    public static boolean canHandle(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
