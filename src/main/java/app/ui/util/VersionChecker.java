package app.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import app.network.ApiClient;
import app.request.UnauthorizedRequestListener;

import com.taltator.vtsandroid.model.AppVersions;

/**
 * Asks the server for the supported app versions and, when the installed version is older than
 * the minimum, shows the server's upgrade text.
 */
public class VersionChecker {

    private final Activity activity;

    public VersionChecker(Activity activity) {
        this.activity = activity;
    }

    public void checkVersion(ApiClient networkManager) {
        networkManager.get("/api/v1mobile/app_versions", AppVersions.class,
                new UnauthorizedRequestListener<AppVersions>(activity) {
                    @Override
                    public void onRequestSuccess(AppVersions versions) {
                        super.onRequestSuccess(versions);
                        String installed = getInstalledVersion();
                        if (versions != null && installed != null && versions.getMinimumVersion() != null
                                && compareVersions(installed, versions.getMinimumVersion()) < 0
                                && !activity.isFinishing()) {
                            new AlertDialog.Builder(activity)
                                    .setMessage(versions.getUpgradeCopy())
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show();
                        }
                    }
                });
    }

    private String getInstalledVersion() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Compares dotted versions part by part as numbers, so "1.10.0" is newer than "1.9.3". A
     * missing part counts as 0, and a part that is not a number also counts as 0.
     */
    static int compareVersions(String first, String second) {
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            int a = i < firstParts.length ? parsePart(firstParts[i]) : 0;
            int b = i < secondParts.length ? parsePart(secondParts[i]) : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parsePart(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
