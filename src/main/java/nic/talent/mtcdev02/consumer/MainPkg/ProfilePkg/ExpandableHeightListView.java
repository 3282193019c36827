/*
 * Lets a list switch between normal scrolling height and full height. setExpanded stores the flag
 * and requests a new layout, and onMeasure then picks the height spec from it.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for use inside a ScrollView. Once expanded it measures itself tall enough for all its
 * rows instead of scrolling them.
 */
public class ExpandableHeightListView extends ListView {

    /**
     * False by default, so the view measures like a plain ListView until setExpanded(true) is
     * called.
     */
    private boolean expanded = false;

    public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Without a new layout, the changed flag would not take effect until something else
        // remeasured the view.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // The largest size a view can measure, as an upper bound: ListView then measures every
            // row and takes their total height.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
