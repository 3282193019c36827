/*
 * Filters the upload service's broadcasts down to one upload and translates them into Delegate
 * calls. A caller sets the delegate and the upload id, calls register, and later calls unregister
 * with the same context; onReceive ignores everything until both values are set.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import net.gotev.uploadservice.MultipartUploadRequest;

/**
 * Receives the upload service's status broadcasts and passes those of one upload id on to the
 * delegate, on the main thread. Registered while the screen is in the foreground.
 */
public class SingleUploadBroadcastReceiver extends BroadcastReceiver {

    public interface Delegate {
        void onProgress(int progress);

        void onProgress(long uploadedBytes, long totalBytes);

        void onError(Exception exception);

        void onCompleted(int serverResponseCode, byte[] serverResponseBody);

        void onCancelled();
    }

    /**
     * Compared with each broadcast's upload id; only an exact match is forwarded.
     */
    private String mUploadID;
    private Delegate mDelegate;

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setUploadID(String uploadID) {
        mUploadID = uploadID;
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter(MultipartUploadRequest.BROADCAST_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 a receiver registered at runtime can declare itself not exported, so
            // broadcasts from other apps do not reach it.
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts for other uploads, or ones arriving before setDelegate and setUploadID, are
        // dropped.
        if (mDelegate == null || mUploadID == null
                || !mUploadID.equals(intent.getStringExtra(MultipartUploadRequest.EXTRA_UPLOAD_ID))) {
            return;
        }
        switch (intent.getIntExtra(MultipartUploadRequest.EXTRA_STATUS, 0)) {
            case MultipartUploadRequest.STATUS_PROGRESS:
                long uploadedBytes = intent.getLongExtra(MultipartUploadRequest.EXTRA_UPLOADED_BYTES, 0);
                long totalBytes = intent.getLongExtra(MultipartUploadRequest.EXTRA_TOTAL_BYTES, 0);
                // Example: 512 of 2048 bytes gives 25; a total of 0 gives 0 instead of dividing by
                // zero. Multiplying the longs before the cast keeps large files from overflowing.
                mDelegate.onProgress(totalBytes > 0 ? (int) (uploadedBytes * 100 / totalBytes) : 0);
                // Both progress forms are sent for every update, the percentage first.
                mDelegate.onProgress(uploadedBytes, totalBytes);
                break;
            case MultipartUploadRequest.STATUS_ERROR:
                mDelegate.onError((Exception) intent.getSerializableExtra(MultipartUploadRequest.EXTRA_EXCEPTION));
                break;
            case MultipartUploadRequest.STATUS_COMPLETED:
                // A missing response code reads as 0.
                mDelegate.onCompleted(intent.getIntExtra(MultipartUploadRequest.EXTRA_RESPONSE_CODE, 0),
                        intent.getByteArrayExtra(MultipartUploadRequest.EXTRA_RESPONSE_BODY));
                break;
        }
    }
}
