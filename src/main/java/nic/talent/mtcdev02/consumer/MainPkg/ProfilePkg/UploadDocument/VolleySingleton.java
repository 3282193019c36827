/*
 * Holds one process-wide Volley RequestQueue with no cache that sends over HttpURLConnection. The
 * queue is built and started on the first getInstance call, and every later caller gets the same
 * instance. Callers add requests through addToRequestQueue or take the queue itself.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * One request queue for the whole app, so no screen or request leaves dispatcher threads behind.
 */
public class VolleySingleton {

    private static VolleySingleton mInstance;
    private RequestQueue mRequestQueue;

    private VolleySingleton() {
        mRequestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        mRequestQueue.start();
    }

    /**
     * Synchronized so that two threads making the first call at once cannot build two queues, each
     * starting its own dispatcher threads.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleySingleton();
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }
}
