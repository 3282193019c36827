/*
 * Fetches a URL into a local file without blocking the caller. download starts a new thread that
 * streams the response body to destinationPath, and every callback is wrapped in a Runnable posted
 * to uiThread, so the listener runs on that handler's thread in the order posted.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads with HttpURLConnection on a worker thread. Progress (bytes so far out of the content
 * length), success and failure are posted to the listener through the given handler. A reply
 * of 400 or more fails with an IOException from getInputStream.
 */
public class DownloadFileUrlConnectionImpl implements DownloadFile {

    private static final int BUFFER_SIZE = 8192;

    private Handler uiThread;
    private Listener listener;

    public DownloadFileUrlConnectionImpl(Context context, Handler uiThread, Listener listener) {
        this.uiThread = uiThread;
        this.listener = listener;
    }

    @Override
    public void download(final String url, final String destinationPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        // getContentLength returns -1 when the server sends no length, and that
                        // value is passed through to the listener as the total.
                        final int totalSize = connection.getContentLength();
                        InputStream in = connection.getInputStream();
                        OutputStream out = new FileOutputStream(new File(destinationPath));
                        try {
                            byte[] buffer = new byte[BUFFER_SIZE];
                            int downloaded = 0;
                            int n;
                            // Example: a 20000-byte body read in full 8192-byte chunks reports
                            // 8192, 16384 and 20000; read can return fewer bytes, so the count
                            // adds n each time.
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                                downloaded += n;
                                // One message is posted per read, so a large file queues many
                                // progress updates on the handler.
                                notifyProgress(downloaded, totalSize);
                            }
                        } finally {
                            // Both streams close even when a read or write fails, before the
                            // exception reaches the outer catch.
                            out.close();
                            in.close();
                        }
                    } finally {
                        connection.disconnect();
                    }
                    // Posted only after the streams are closed and the connection is released, so
                    // the file is complete when onSuccess runs.
                    uiThread.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(url, destinationPath);
                        }
                    });
                } catch (final Exception e) {
                    uiThread.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }

    private void notifyProgress(final int downloaded, final int totalSize) {
        uiThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgressUpdate(downloaded, totalSize);
            }
        });
    }
}
