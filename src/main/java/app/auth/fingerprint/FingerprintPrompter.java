package app.auth.fingerprint;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

import app.ui.util.ActivityLifecycleTracker;
import app.ui.util.SettingsFlags;

import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.fragment.dialog.FingerprintDialog;

import javax.inject.Inject;

/**
 * Whenever an activity comes to the foreground with a session, shows the fingerprint dialog if
 * fingerprint is both enabled and supported.
 */
public class FingerprintPrompter implements ActivityLifecycleTracker.ForegroundListener {

    private final SettingsFlags.FingerprintHelperFactory fingerprintHelper;

    @Inject
    public FingerprintPrompter(SettingsFlags.FingerprintHelperFactory fingerprintHelper) {
        this.fingerprintHelper = fingerprintHelper;
    }

    @Override
    public void onBecameForeground(Activity activity) {
        if (activity == null) return;
        VTS app = (VTS) activity.getApplication();
        // Without a session there is nothing to lock, so the prompt is skipped.
        if (app.getSession() == null) return;

        SettingsFlags settings = fingerprintHelper.create(activity);
        if (settings.isEnabledBySettings() && settings.isFingerprintAvailable()) {
            FragmentManager manager = activity.getFragmentManager();
            if (null != manager) {
                // drop a dialog still left from an earlier prompt before showing a new one
                Fragment previousFragment = manager.findFragmentByTag("fragment_fingerprint_authentication");
                if (previousFragment != null) {
                    manager.beginTransaction().remove(previousFragment).commit();
                }
            }

            // This tag must match the one searched above, or earlier dialogs would stack up
            // instead of being removed.
            FingerprintDialog.newInstance()
                    .show(activity.getFragmentManager(), "fragment_fingerprint_authentication");
        }
    }

    @Override
    public void onWentBackground(Activity activity) {
        // don't care
    }
}
