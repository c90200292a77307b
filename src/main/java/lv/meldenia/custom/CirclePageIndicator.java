/*
 * Draws one filled circle per ViewPager page in a horizontally centred row, with the current page
 * in colorSelected and the others in colorNormal. Each circle's diameter is the view height, and
 * margin is the gap between circles. Every setter invalidates the view, and the current item is
 * read at draw time, so the row shows the pager's state as of the last redraw.
 */
package lv.meldenia.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import lv.meldenia.R;

public class CirclePageIndicator extends View {

    private float margin;
    private int colorNormal, colorSelected;
    private ViewPager viewPager;
    private Paint paint;

    public CirclePageIndicator(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setColorNormal(int colorNormal) {
        this.colorNormal = colorNormal;
        invalidate();
    }

    public int getColorNormal() {
        return colorNormal;
    }

    public void setColorSelected(int colorSelected) {
        this.colorSelected = colorSelected;
        invalidate();
    }

    public int getColorSelected() {
        return colorSelected;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        invalidate();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setMargin(float margin) {
        this.margin = margin;
        invalidate();
    }

    public float getMargin() {
        return margin;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canDraw()) {
            int count = viewPager.getAdapter().getCount();
            float radius = (float) getHeight() / 2;
            // Left edge of the row, which is count diameters plus count-1 margins wide. Example:
            // width 300, height 20, three pages and margin 10 give a row width of 80, a start of
            // 110, and circle centres at 120, 150 and 180.
            float startPosition = (getWidth() / 2) - ((getHeight() * count + margin * (count - 1)) / 2);
            for (int i = 0; i < count; i++) {
                paint.setColor(viewPager.getCurrentItem() != i ? colorNormal : colorSelected);
                // Circle centres are one diameter plus margin apart, the first one radius right of
                // the left edge.
                canvas.drawCircle(i * (getHeight() + margin) + startPosition + radius, radius, radius, paint);
            }
        }
    }

    /**
     * Nothing is drawn until the view has a size and a pager with an adapter, nor when there is
     * only one page, nor in the layout editor.
     */
    private boolean canDraw() {
        return getHeight() != 0 &&
                getWidth() != 0 &&
                viewPager != null &&
                viewPager.getAdapter() != null &&
                viewPager.getAdapter().getCount() > 1 &&
                isInEditMode() == false;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            // Attributes are read only when the view is inflated from XML; a view built in code
            // starts with both colours and the margin at 0 until the setters are called.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyleAttr, defStyleRes);
            // Unset colours default to 0, which is transparent.
            colorNormal = a.getColor(R.styleable.CirclePageIndicator_colorNormal, 0);
            colorSelected = a.getColor(R.styleable.CirclePageIndicator_colorSelected, 0);
            // The margin dimension is converted to whole pixels.
            margin = a.getDimensionPixelSize(R.styleable.CirclePageIndicator_indicatorMargin, 0);
            a.recycle();
        }
        // One paint serves all circles; only its colour changes per circle.
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        // Below API 17 the view draws into a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
