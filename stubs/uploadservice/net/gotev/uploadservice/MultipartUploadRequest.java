/*
 * Small stand-in for the net.gotev upload-service library, which no registry here serves. Written
 * from what the app calls: it sends one multipart/form-data POST with HttpURLConnection on a worker
 * thread and reports progress, completion (response code and body) and errors as broadcasts
 * (BROADCAST_ACTION, sent on the main thread, only to the app's own package), which the app's
 * SingleUploadBroadcastReceiver picks up. Any HTTP reply counts as completed; only an
 * IOException, after the allowed retries, is an error.
 */
package net.gotev.uploadservice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects form fields and file paths through chained calls, then startUpload runs send on one
 * worker thread, repeating it after an IOException until maxRetries extra attempts are used. Each
 * attempt first sizes the whole body (part headers, file lengths and trailer) so the connection
 * can stream with a fixed length. It then resets the byte counters that write reads to broadcast
 * progress.
 */
public class MultipartUploadRequest {

    public static final String BROADCAST_ACTION = "net.gotev.uploadservice.broadcast.status";
    public static final String EXTRA_UPLOAD_ID = "uploadId";
    /** One of STATUS_PROGRESS, STATUS_ERROR, STATUS_COMPLETED. */
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_UPLOADED_BYTES = "uploadedBytes";
    public static final String EXTRA_TOTAL_BYTES = "totalBytes";
    /** The IOException, as a Serializable. */
    public static final String EXTRA_EXCEPTION = "exception";
    public static final String EXTRA_RESPONSE_CODE = "responseCode";
    public static final String EXTRA_RESPONSE_BODY = "responseBody";
    public static final int STATUS_PROGRESS = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_COMPLETED = 3;

    private static final String LINE_END = "\r\n";

    private final Context context;
    private final String uploadId;
    private final String serverUrl;
    private final List<String[]> files = new ArrayList<>();
    private final List<String[]> parameters = new ArrayList<>();
    private int maxRetries = 0;
    private long uploadedBytes, totalBytes;
    private int lastPercent;

    public MultipartUploadRequest(Context context, String uploadId, String serverUrl) {
        this.context = context.getApplicationContext();
        this.uploadId = uploadId;
        this.serverUrl = serverUrl;
    }

    /**
     * Throws FileNotFoundException when no readable file is at path.
     */
    public MultipartUploadRequest addFileToUpload(String path, String parameterName) throws FileNotFoundException {
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            throw new FileNotFoundException(path);
        }
        files.add(new String[]{path, parameterName});
        return this;
    }

    public MultipartUploadRequest addParameter(String paramName, String paramValue) {
        parameters.add(new String[]{paramName, paramValue});
        return this;
    }

    /**
     * The config is ignored here, whereas the library uses it to show a notification while the
     * upload runs.
     */
    public MultipartUploadRequest setNotificationConfig(UploadNotificationConfig config) {
        return this;
    }

    public MultipartUploadRequest setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    /**
     * Starts the upload on a worker thread and returns its id at once.
     */
    public String startUpload() {
        // A plain thread is started here, whereas the library runs each upload inside its
        // UploadService.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int attempt = 0; ; attempt++) {
                    try {
                        send();
                        return;
                    } catch (IOException e) {
                        if (attempt >= maxRetries) {
                            Intent intent = statusIntent(STATUS_ERROR);
                            intent.putExtra(EXTRA_EXCEPTION, e);
                            broadcast(intent);
                            return;
                        }
                    }
                }
            }
        }, "MultipartUpload-" + uploadId).start();
        return uploadId;
    }

    private void send() throws IOException {
        String boundary = "-------UploadService" + System.nanoTime();
        ByteArrayOutputStream params = new ByteArrayOutputStream();
        for (String[] p : parameters) {
            params.write(utf8("--" + boundary + LINE_END + "Content-Disposition: form-data; name=\"" + p[0] + "\""
                    + LINE_END + LINE_END + p[1] + LINE_END));
        }
        List<byte[]> fileHeaders = new ArrayList<>();
        totalBytes = params.size();
        for (String[] f : files) {
            File file = new File(f[0]);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            byte[] header = utf8("--" + boundary + LINE_END + "Content-Disposition: form-data; name=\"" + f[1]
                    + "\"; filename=\"" + file.getName() + "\"" + LINE_END
                    + "Content-Type: " + (type != null ? type : "application/octet-stream") + LINE_END + LINE_END);
            fileHeaders.add(header);
            totalBytes += header.length + file.length() + LINE_END.length();
        }
        byte[] trailer = utf8("--" + boundary + "--" + LINE_END);
        totalBytes += trailer.length;
        uploadedBytes = 0;
        lastPercent = -1;

        HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setFixedLengthStreamingMode(totalBytes);
            OutputStream out = conn.getOutputStream();
            write(out, params.toByteArray(), params.size());
            byte[] buffer = new byte[8192];
            for (int i = 0; i < files.size(); i++) {
                write(out, fileHeaders.get(i), fileHeaders.get(i).length);
                InputStream in = new FileInputStream(files.get(i)[0]);
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        write(out, buffer, n);
                    }
                } finally {
                    in.close();
                }
                write(out, utf8(LINE_END), LINE_END.length());
            }
            write(out, trailer, trailer.length);
            out.close();

            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            Intent intent = statusIntent(STATUS_COMPLETED);
            intent.putExtra(EXTRA_RESPONSE_CODE, code);
            intent.putExtra(EXTRA_RESPONSE_BODY, body.toByteArray());
            broadcast(intent);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Writes bytes and broadcasts progress each time the whole percent goes up.
     */
    private void write(OutputStream out, byte[] bytes, int length) throws IOException {
        out.write(bytes, 0, length);
        uploadedBytes += length;
        int percent = totalBytes > 0 ? (int) (uploadedBytes * 100 / totalBytes) : 100;
        if (percent > lastPercent) {
            lastPercent = percent;
            Intent intent = statusIntent(STATUS_PROGRESS);
            intent.putExtra(EXTRA_UPLOADED_BYTES, uploadedBytes);
            intent.putExtra(EXTRA_TOTAL_BYTES, totalBytes);
            broadcast(intent);
        }
    }

    private Intent statusIntent(int status) {
        Intent intent = new Intent(BROADCAST_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_UPLOAD_ID, uploadId);
        intent.putExtra(EXTRA_STATUS, status);
        return intent;
    }

    private void broadcast(final Intent intent) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.sendBroadcast(intent);
            }
        });
    }

    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
