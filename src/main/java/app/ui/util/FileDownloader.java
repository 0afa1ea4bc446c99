/*
 * Downloads a document over HTTP into a cache folder on a background task, then asks the user to
 * pick an app to open it. downloadAndOpen removes whitespace from the name and hands it to
 * DownloadTask. Its AsyncTask reuses a cached file with that name or streams the response to disk,
 * reporting progress through DownloadCallback. onPostExecute then shows an error toast, or builds
 * a typed ACTION_VIEW intent with buildViewIntent. cleanCacheIfLow is separate: it starts the
 * cache clean-up service when free space runs low.
 */
package app.ui.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import app.request.StandardHeaders;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.service.CacheCleanUpService;
import timber.log.Timber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    /**
     * The MIME type comes from substring tests tried in order, so the first match wins. ".docx" is
     * tested before ".doc" because "a.docx" also contains ".doc". The new-task flag is needed
     * because the context may not be an Activity.
     */
    private static Intent buildViewIntent(Context context, String fileName) {
        // The content URI is the provider authority followed by the same file name that
        // doInBackground saved in the cache folder.
        Uri path = Uri.parse("content://com.taltator.vtsandroid.document.provider/" + fileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (fileName.contains(".docx")) {
            // Word document
            intent.setDataAndType(path, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        } else if (fileName.contains(".doc")) {
            // Word document
            intent.setDataAndType(path, "application/msword");
        } else if (fileName.contains(".pdf")) {
            // PDF file
            intent.setDataAndType(path, "application/pdf");
        } else if (fileName.contains(".ppt") || fileName.contains(".pptx")) {
            // Powerpoint file
            intent.setDataAndType(path, "application/vnd.ms-powerpoint");
        } else if (fileName.contains(".xls") || fileName.contains(".xlsx")) {
            // Excel file
            intent.setDataAndType(path, "application/vnd.ms-excel");
        } else if (fileName.contains(".zip") || fileName.contains(".rar")) {
            // ZIP or RAR archive
            intent.setDataAndType(path, fileName.contains(".zip") ? "application/zip" : "application/x-rar-compressed");
        } else if (fileName.contains(".rtf")) {
            // RTF file
            intent.setDataAndType(path, "application/rtf");
        } else if (fileName.contains(".wav") || fileName.contains(".mp3")) {
            // WAV audio file
            intent.setDataAndType(path, "audio/x-wav");
        } else if (fileName.contains(".gif")) {
            // GIF file
            intent.setDataAndType(path, "image/gif");
        } else if (fileName.contains(".jpg") || fileName.contains(".jpeg") || fileName.contains(".png")) {
            // JPG or PNG image
            intent.setDataAndType(path, "image/jpeg");
        } else if (fileName.contains(".txt")) {
            // Text file
            intent.setDataAndType(path, "text/plain");
        } else if (fileName.contains(".3gp") || fileName.contains(".mpg") || fileName.contains(".mpeg") || fileName.contains(".mpe") || fileName.contains(".mp4") || fileName.contains(".avi")) {
            // Video files
            intent.setDataAndType(path, "video/*");
        } else {
            // unknown extension: offer every installed application
            intent.setDataAndType(path, "*/*");
        }
        return intent;
    }

    /**
     * onLengthKnown is called once, on the background thread, before any bytes are read.
     * onProgress is called on the main thread with a percentage from 0 to 100.
     */
    public interface DownloadCallback {

        void onLengthKnown(boolean knownLength);

        void onProgress(Integer progress);
    }

    /**
     * "Site Plan.pdf" becomes "SitePlan.pdf". That name is used both as the cache file name and as
     * the success marker compared in onPostExecute. The callback is called without a null check,
     * so it must not be null.
     */
    public static void downloadAndOpen(final Context context, final Session session, final String url, final String fileName, DownloadCallback callback) {
        String displayedName = fileName.replaceAll("\\s", "");
        new DownloadTask()
                .download(context, session, url, displayedName, callback);
    }

    /**
     * Canonical paths resolve "..", so a name such as "../x" ends up outside the folder and is
     * rejected. The trailing separator stops a sibling folder like "documents2" from matching by
     * prefix. An IOException also rejects the name.
     */
    private static boolean isInsideDirectory(File directory, File file) {
        try {
            String directoryPath = directory.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(directoryPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Free space is taken as a percentage of the total and truncated. For example, 3 GB free of 40
     * GB gives 7.5, truncated to 7, which is below 10, so the service starts. If both space values
     * are 0, the division gives NaN, which casts to 0 and also starts the service.
     */
    public static void cleanCacheIfLow(Context context) {
        double pctAvailable = 100.0 * context.getCacheDir().getUsableSpace() /
                context.getCacheDir().getTotalSpace();
        if ((int) pctAvailable < 10) {
            Intent cacheServiceIntent = new Intent(context, CacheCleanUpService.class);
            context.startService(cacheServiceIntent);
        }
    }

    /**
     * Each download call creates and runs a new AsyncTask. The task returns the file name on
     * success, an error text on failure, or null when cancelled.
     */
    private static class DownloadTask {

        public void download(final Context context, final Session session, final String url, final String fileName, final DownloadCallback callback) {
            new AsyncTask<Void, Integer, String>() {

                @Override
                protected String doInBackground(Void... arg0) {
                    File documentCacheDirectory = new File(context.getCacheDir(), "/VTS" + "/documents/");
                    documentCacheDirectory.mkdirs();
                    File outputFile = new File(documentCacheDirectory, fileName);
                    if (!isInsideDirectory(documentCacheDirectory, outputFile)) {
                        return "Invalid file name: " + fileName;
                    }
                    // An existing file is reused without any size or age check. The cancel and
                    // exception paths delete partial files, so a file found here normally comes
                    // from a finished download.
                    if (outputFile.exists()) {
                        // Document is already downloaded to our cache
                        return fileName;
                    }
                    OutputStream fileOutput = null;
                    InputStream inputStream = null;
                    HttpURLConnection connection = null;
                    try {
                        URL documentURL = new URL(url);
                        connection = (HttpURLConnection) documentURL.openConnection();

                        // Headers must be applied before connect(), because request properties
                        // cannot be set on a connection that is already open.
                        StandardHeaders.applyStandardHeaders(session, connection);

                        connection.connect();

                        // expect HTTP 200 OK, so we don't mistakenly save error report
                        // instead of the file
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                        }

                        // this will be useful to display download percentage
                        // might be -1: server did not report the length
                        int fileLength = connection.getContentLength();
                        callback.onLengthKnown(fileLength != -1);

                        // download the file
                        inputStream = connection.getInputStream();
                        fileOutput = new FileOutputStream(outputFile, false);

                        byte[] byteBuffer = new byte[4096];
                        long total = 0;
                        int count;
                        while ((count = inputStream.read(byteBuffer)) != -1) {
                            // stop if the task was cancelled
                            if (isCancelled()) {
                                inputStream.close();
                                fileOutput.close();
                                outputFile.delete();
                                return null;
                            }
                            total += count;
                            // publishing the progress....
                            if (fileLength > 0) { // only if total length is known
                                // total is a long, so total * 100 does not overflow on large
                                // files. For example, 8192 of 20000 bytes gives 819200 / 20000 =
                                // 40.
                                publishProgress((int) (total * 100 / fileLength));
                            }
                            fileOutput.write(byteBuffer, 0, count);
                        }
                        return fileName;
                    } catch (Exception e) {
                        Timber.e(e, "Error writing FileStream");
                        outputFile.delete();
                        // This text becomes the failure toast. The partial file has already been
                        // deleted, so the next attempt downloads again.
                        return e.toString();
                    } finally {
                        try {
                            if (fileOutput != null) {
                                fileOutput.close();
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (IOException e) {
                            Timber.e(e, "Error closing FileStream");
                        }
                        if (connection != null)
                            connection.disconnect();
                    }
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // Any result other than the file name is an error text.
                    if (!fileName.equals(result)) {
                        Toast.makeText(context, "Download failed: " + result, Toast.LENGTH_LONG).show();
                        return;
                    }
                    Intent newIntent = buildViewIntent(context, result);
                    // The chooser opens only if at least one activity resolves the typed intent.
                    // Otherwise the code falls back to a store page.
                    if (context.getPackageManager().queryIntentActivities(newIntent, 0).size() > 0) {
                        context.startActivity(Intent.createChooser(newIntent, "Select Application..."));
                    } else {
                        // This opens the store listing for this application's own package. It is
                        // started only if ReportService.canHandle reports that something can
                        // handle it.
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if (ReportService.canHandle(context, intent)) {
                            context.startActivity(intent);
                        } else {
                            // setData clears the MIME type set by buildViewIntent, so the intent
                            // now shows the store web page instead.
                            newIntent.setData(Uri.parse("http://play.google.com/store/apps"));
                            context.startActivity(newIntent);
                        }

                        Toast.makeText(context, "THERE ARE NO APPS THAT CAN OPEN THIS FILE TYPE", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                protected void onProgressUpdate(Integer... values) {
                    super.onProgressUpdate(values);
                    // values[0] is the percentage published in doInBackground.
                    callback.onProgress(values[0]);
                }
            }.execute();
        }
    }


}
