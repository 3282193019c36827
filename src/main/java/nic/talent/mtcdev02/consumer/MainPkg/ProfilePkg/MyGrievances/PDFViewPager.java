/*
 * A ViewPager that pages through a PDF with PDFPagerAdapter. It takes the path either from its
 * code constructor or from the assetFileName XML attribute. In the layout editor it shows a
 * placeholder drawable instead of building an adapter.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import nic.talent.mtcdev02.consumer.R;

public class PDFViewPager extends ViewPager {

    protected Context context;

    public PDFViewPager(Context context, String url) {
        super(context);
        this.context = context;
        init(url);
    }

    public PDFViewPager(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        init(attr);
    }

    protected void init(String url) {
        initAdapter(context, url);
    }

    protected void init(AttributeSet attr) {
        // Edit mode returns before attributes are read, so the editor preview never builds an
        // adapter.
        if (isInEditMode()) {
            setBackgroundResource(R.drawable.flaticon_pdf_dummy);
            return;
        }
        if (attr != null) {
            TypedArray a = context.obtainStyledAttributes(attr, R.styleable.PDFViewPager);
            final String url = a.getString(R.styleable.PDFViewPager_assetFileName);
            // An absent or empty attribute leaves the pager without any adapter.
            if (url != null && url.length() > 0) {
                initAdapter(context, url);
            }
            a.recycle();
        }
    }

    protected void initAdapter(Context context, String url) {

        // The offscreen size is the pager's limit at construction time; a later
        // setOffscreenPageLimit call does not reach the adapter.
        PDFPagerAdapter adapter = new PDFPagerAdapter.Builder(context).setPdfPath(url).setOffScreenSize(this.getOffscreenPageLimit()).create();
        setAdapter(adapter);
    }

    /**
     * An IllegalArgumentException from the base class is logged and the event is treated as not
     * intercepted, so the gesture stays with the child view.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }
}
