/*
 * Concrete PDF pager in which each page becomes an ImageView showing the cached bitmap from the
 * base class. It is made either with the public constructor, which keeps one off-screen page per
 * side, or through the Builder, which can set the path and the off-screen size before create().
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows each PDF page as an ImageView built in code. Taps on a page do nothing.
 */
public class PDFPagerAdapter extends BasePDFPagerAdapter {

    private static final int DEFAULT_OFFSCREENSIZE = 1;

    public PDFPagerAdapter(Context context, String pdfPath) {
        super(context, pdfPath, DEFAULT_OFFSCREENSIZE);
    }

    private PDFPagerAdapter(Context context, String pdfPath, int offScreenSize) {
        super(context, pdfPath, offScreenSize);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv_page = new ImageView(context);
        iv_page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Renders the page on the calling thread when it is not yet cached.
        iv_page.setImageBitmap(bitmapContainer.get(position));
        iv_page.setOnClickListener(new EmptyClickListener());
        // The ImageView itself is the page object returned, which isViewFromObject compares by
        // identity.
        container.addView(iv_page, 0);
        return iv_page;
    }

    public static class Builder {
        private Context context;
        private String pdfPath = "";
        private int offScreenSize = DEFAULT_OFFSCREENSIZE;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPdfPath(String pdfPath) {
            this.pdfPath = pdfPath;
            return this;
        }

        public Builder setOffScreenSize(int offScreenSize) {
            this.offScreenSize = offScreenSize;
            return this;
        }

        public PDFPagerAdapter create() {
            return new PDFPagerAdapter(context, pdfPath, offScreenSize);
        }
    }
}
