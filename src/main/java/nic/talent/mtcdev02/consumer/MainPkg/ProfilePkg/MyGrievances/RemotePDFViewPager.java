/*
 * A ViewPager that downloads a remote PDF into the app's cache directory as soon as it is built
 * and passes the downloader's callbacks on to a listener. It never sets an adapter itself; the
 * listener does that once onSuccess reports the file. The constructors differ in where the
 * downloader, URL and listener come from: a URL-connection downloader made here, one passed in, or
 * the pdfUrl XML attribute with a listener that ignores everything.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

import nic.talent.mtcdev02.consumer.R;

public class RemotePDFViewPager extends ViewPager implements DownloadFile.Listener {

    protected Context context;
    protected DownloadFile downloadFile;
    protected DownloadFile.Listener listener;

    public RemotePDFViewPager(Context context, String remoteUrl, DownloadFile.Listener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // new Handler() binds to the looper of the calling thread, so this constructor must run on
        // a thread that has one, such as the main thread.
        init(new DownloadFileUrlConnectionImpl(context, new Handler(), this), remoteUrl);
    }

    /**
     * The supplied downloader reports to whatever listener it was built with; this pager forwards
     * only the callbacks it receives itself.
     */
    public RemotePDFViewPager(Context context, DownloadFile downloader, String remoteUrl, DownloadFile.Listener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        init(downloader, remoteUrl);
    }

    public RemotePDFViewPager(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        // A pager inflated from XML has no caller to report to.
        this.listener = new NullListener();
        init(attr);
    }

    private void init(DownloadFile downloadFile, String remoteUrl) {
        setDownloader(downloadFile);
        // The cache file is named only from the URL's file name, so two URLs that give the same
        // name share and overwrite one cache file.
        String localPath = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(remoteUrl)).getAbsolutePath();
        // The download starts before the constructor returns, so the listener must be ready before
        // the pager is built.
        downloadFile.download(remoteUrl, localPath);
    }

    private void init(AttributeSet attr) {
        if (attr != null) {
            TypedArray a = context.obtainStyledAttributes(attr, R.styleable.PDFViewPager);
            final String remoteUrl = a.getString(R.styleable.PDFViewPager_pdfUrl);
            // An absent or empty pdfUrl starts no download.
            if (remoteUrl != null && remoteUrl.length() > 0) {
                init(new DownloadFileUrlConnectionImpl(context, new Handler(), this), remoteUrl);
            }
            a.recycle();
        }
    }

    public void setDownloader(DownloadFile downloadFile) {
        this.downloadFile = downloadFile;
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        listener.onSuccess(url, destinationPath);
    }

    @Override
    public void onFailure(Exception e) {
        listener.onFailure(e);
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
        listener.onProgressUpdate(progress, total);
    }

    /**
     * Discards every callback; used by the XML constructor, which has no caller to report to.
     */
    public class NullListener implements DownloadFile.Listener {

        public void onSuccess(String url, String destinationPath) {
        }

        public void onFailure(Exception e) {
        }

        public void onProgressUpdate(int progress, int total) {
        }
    }
}
