package app.network;

import com.octo.android.robospice.h.g_2;

import h.a.a.a.b_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadRequest extends g_2<File> {
    private String url;
    private String filePath;

    public FileDownloadRequest(String url, String filePath) {
        super(File.class);
        this.url = url;
        this.filePath = filePath;
    }

    @Override
    public File g() throws Exception {
        // The output file is created before connecting, so a failed download can leave an empty
        // file at filePath.
        OutputStream os = new FileOutputStream(filePath);
        URL destinationURL = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) destinationURL.openConnection();
        os.write(b_2.b(conn.getInputStream()));
        os.flush();
        os.close();
        conn.disconnect();
        // Returns a new File for the path just written.
        return new File(filePath);
    }
}
