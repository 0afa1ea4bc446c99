/*
 * RoboSpice request that downloads a URL's body over HttpURLConnection into a file and returns
 * that file.
 */
package app.network;

import com.octo.android.robospice.request.SpiceRequest;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadRequest extends SpiceRequest<File> {
    private String url;
    private String filePath;

    public FileDownloadRequest(String url, String filePath) {
        super(File.class);
        this.url = url;
        this.filePath = filePath;
    }

    @Override
    public File loadDataFromNetwork() throws Exception {
        // The file is opened before connecting, so it is created or emptied even when the download
        // then fails.
        OutputStream os = new FileOutputStream(filePath);
        HttpURLConnection conn = null;
        try {
            URL destinationURL = new URL(url);
            conn = (HttpURLConnection) destinationURL.openConnection();
            // The whole body is read into memory before writing, so a large download needs heap to
            // match.
            os.write(IOUtils.toByteArray(conn.getInputStream()));
            os.flush();
        } finally {
            os.close();
            if (conn != null) {
                conn.disconnect();
            }
        }
        return new File(filePath);
    }
}
