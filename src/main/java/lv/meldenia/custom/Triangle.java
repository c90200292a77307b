/*
 * Fills a triangle that points left, up, right or down and fits inside the view's padding. The
 * colour and direction come from XML attributes when present and can be changed later through the
 * setters, each of which triggers a redraw. Each draw computes three corner points from the
 * direction and current size, builds a closed path from them and fills it. Nothing is drawn while
 * the direction is unset or the colour is transparent.
 */
package lv.meldenia.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import lv.meldenia.R;

public class Triangle extends View {

    private Paint paint;
    private Path path;
    private Point p1;
    private Point p2;
    private Point p3;

    // -1 - not setted, 0 - left, 1 - top, 2 - right, 3 - bottom
    private int direction = Direction.INVALID;

    public Triangle(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public Triangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public Triangle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Triangle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (canDraw()) {
            switch (direction) {
                // For a 100 by 60 view with padding 10, this gives corners (90,10) and (90,50) and
                // the tip (10,30).
                case Direction.LEFT: {
                    p1.set(getWidth() - getPaddingRight(), getPaddingTop());
                    p2.set(getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
                    // The tip uses half the raw height, not the padded centre, and the UP and DOWN
                    // cases do the same with half the width.
                    p3.set(getPaddingLeft(), getHeight() / 2);
                    break;
                }
                case Direction.UP: {
                    p1.set(getPaddingLeft(), getHeight() - getPaddingBottom());
                    p2.set(getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
                    p3.set(getWidth() / 2, getPaddingTop());
                    break;
                }
                case Direction.RIGHT: {
                    p1.set(getPaddingLeft(), getPaddingTop());
                    p2.set(getPaddingLeft(), getHeight() - getPaddingBottom());
                    p3.set(getWidth() - getPaddingRight(), getHeight() / 2);
                    break;
                }
                case Direction.DOWN: {
                    p1.set(getPaddingLeft(), getPaddingTop());
                    p2.set(getWidth() - getPaddingRight(), getPaddingTop());
                    p3.set(getWidth() / 2, getHeight() - getPaddingBottom());
                    break;
                }
            }

            // The path and points are reused across draws, so the path is reset before it is
            // rebuilt.
            path.reset();
            path.moveTo(p1.x, p1.y);
            path.lineTo(p2.x, p2.y);
            path.lineTo(p3.x, p3.y);
            path.close();

            canvas.drawPath(path, paint);
        }
    }

    public void setColor(int c) {
        paint.setColor(c);
        invalidate();
    }

    public int getColor() {
        return paint.getColor();
    }

    public void setDirection(int d) {
        // Direction.INVALID is accepted and turns drawing off, while any value outside INVALID to
        // DOWN throws.
        if (d < Direction.INVALID || d > Direction.DOWN) {
            throw new IllegalArgumentException("Wrong direction: " + d);
        }
        direction = d;
        invalidate();
    }

    public int getDirection() {
        return direction;
    }

    private boolean canDraw() {
        // Color.TRANSPARENT is 0, which is also the colour given when no attributes are passed, so
        // a triangle created in code stays invisible until both setColor and setDirection are
        // called.
        return direction != Direction.INVALID
                && getHeight() > 0
                && getWidth() > 0
                && paint.getColor() != Color.TRANSPARENT
                && !isInEditMode();
    }

    private void init(Context ctx, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int defaultColor = 0;

        if (attrs != null) {
            // The styled attributes are read only when inflated from XML, and the TypedArray is
            // recycled after the two values are copied out.
            final TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.Triangle, defStyleAttr, defStyleRes);
            defaultColor = a.getColor(R.styleable.Triangle_triangleColor, Color.TRANSPARENT);
            direction = a.getInt(R.styleable.Triangle_direction, Direction.INVALID);
            a.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(defaultColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);

        p1 = new Point();
        p3 = new Point();
        p2 = new Point();

        // Makes the view render through an off-screen software layer instead of hardware drawing.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
