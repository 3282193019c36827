/*
 * Base for pagers that page through a PDF. The constructor opens the renderer and creates the
 * bitmap cache; subclasses build each page view in instantiateItem from bitmapContainer.get, and
 * destroyItem removes the view and recycles its bitmap.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;

/**
 * Opens a PDF with PdfRenderer and renders its pages on demand, one bitmap per page in view. A
 * relative path is taken inside the cache directory. A file that cannot be opened gives an
 * adapter with no pages. close() releases the renderer and the bitmaps.
 */
public abstract class BasePDFPagerAdapter extends PagerAdapter {

    protected Context context;
    protected String pdfPath;
    protected int offScreenSize;
    /**
     * Null when the file could not be opened, and again after close(); getCount then reports 0.
     */
    protected PdfRenderer renderer;
    /**
     * Created only when the renderer opened; holds the rendered page bitmaps keyed by page index.
     */
    protected BitmapContainer bitmapContainer;

    public BasePDFPagerAdapter(Context context, String pdfPath, int offScreenSize) {
        this.context = context;
        this.pdfPath = pdfPath;
        this.offScreenSize = offScreenSize;
        try {
            File file = new File(pdfPath);
            if (!file.isAbsolute()) {
                // Example: a pdfPath of "doc.pdf" resolves to doc.pdf inside getCacheDir(), while
                // an absolute path such as "/x/doc.pdf" is used as given.
                file = new File(context.getCacheDir(), pdfPath);
            }
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            bitmapContainer = new PageBitmaps();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return renderer != null ? renderer.getPageCount() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The page's bitmap is recycled as soon as its view leaves, so only pages near the current
        // one stay in memory.
        bitmapContainer.remove(position);
    }

    public void close() {
        if (bitmapContainer != null) {
            bitmapContainer.clear();
        }
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
    }

    /**
     * Pages rendered at the screen's width, kept until their view is destroyed. It starts with room
     * for the page in view and offScreenSize pages on each side.
     */
    private class PageBitmaps implements BitmapContainer {

        /**
         * Initial capacity is the current page plus offScreenSize on each side; with 1 that is 3.
         * The array grows if more pages are held.
         */
        private SparseArray<Bitmap> bitmaps = new SparseArray<>(2 * offScreenSize + 1);

        @Override
        public Bitmap get(int position) {
            Bitmap bitmap = bitmaps.get(position);
            if (bitmap == null) {
                PdfRenderer.Page page = renderer.openPage(position);
                int width = context.getResources().getDisplayMetrics().widthPixels;
                // Keeps the page's aspect ratio at screen width. Example: a 612x792 page on a
                // 1080-pixel screen gives 1080*792/612 = 1397 pixels high; max(1, ...) keeps the
                // height from reaching zero.
                int height = Math.max(1, width * page.getHeight() / page.getWidth());
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // PDF pages can have transparent backgrounds, so the bitmap is filled white before
                // rendering.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so the page must be closed
                // before another can be opened.
                page.close();
                bitmaps.put(position, bitmap);
            }
            return bitmap;
        }

        @Override
        public void remove(int position) {
            Bitmap bitmap = bitmaps.get(position);
            if (bitmap != null) {
                bitmap.recycle();
                bitmaps.remove(position);
            }
        }

        @Override
        public void clear() {
            for (int i = 0; i < bitmaps.size(); i++) {
                bitmaps.valueAt(i).recycle();
            }
            bitmaps.clear();
        }
    }
}
