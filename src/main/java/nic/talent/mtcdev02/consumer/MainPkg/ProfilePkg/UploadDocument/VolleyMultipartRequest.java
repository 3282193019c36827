/*
 * Builds a multipart/form-data body by hand for Volley. getBody writes one part per text
 * parameter, then one per file part, then the closing boundary; getBodyContentType names the same
 * boundary, and the response reaches the listener unparsed.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Volley request that posts getParams() as text fields and getByteData() as file parts in one
 * multipart/form-data body, and hands the raw response on. Its own members stay private, so in
 * anonymous subclasses the caller's names are not shadowed.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private final String twoHyphens = "--";
    private final String lineEnd = "\r\n";
    /**
     * One boundary per request, taken from the clock at creation; the header and the body must use
     * this same value, and it must not appear in any part's content.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();

    private Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Volley's getParams returns null unless overridden, hence the check.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Example: a field remark=ok gives the boundary line, a Content-Disposition
                    // line naming "remark", a blank line, then ok and a line end.
                    bos.write(utf8(twoHyphens + boundary + lineEnd
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + lineEnd + lineEnd
                            + entry.getValue() + lineEnd));
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart dataFile = entry.getValue();
                    bos.write(utf8(twoHyphens + boundary + lineEnd
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + dataFile.fileName + "\"" + lineEnd
                            + "Content-Type: " + dataFile.type + lineEnd + lineEnd));
                    bos.write(dataFile.content);
                    // This line end closes the part before the next boundary line.
                    bos.write(utf8(lineEnd));
                }
            }
            // The final boundary carries two trailing hyphens, marking the end of the body.
            bos.write(utf8(twoHyphens + boundary + twoHyphens + lineEnd));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    /**
     * File parts by field name. Subclasses override it; none by default.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The whole response, with status, headers and bytes, is passed on; only the cache entry
        // is derived from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    private byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * One file part: its file name, bytes and MIME type.
     */
    public static class DataPart {
        private String fileName;
        private byte[] content;
        private String type;

        /**
         * The array is stored as given, not copied, so later changes to it also change the part.
         */
        public DataPart(String name, byte[] data, String mimeType) {
            fileName = name;
            content = data;
            type = mimeType;
        }
    }
}
