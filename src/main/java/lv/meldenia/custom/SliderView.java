/*
 * Draws a vertical line across the full height of the view, with a round handle near the bottom
 * and an arrow bitmap on each side, and lets the user drag it sideways. Touch moves update
 * currentX and report it to the listener, and the drawing pass clamps currentX to the set
 * boundaries. Each draw also rebuilds hitRect, the area the next drag must start inside. Until the
 * first drag, or after reset(), the line sits at the view's centre and an extra arm bitmap is
 * drawn beside the handle.
 */
package lv.meldenia.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import lv.meldenia.R;
import lv.meldenia.util.DeviceUtil;

public class SliderView extends View {

    /**
     * Horizontal centre of the handle in view coordinates; the drawing pass clamps it, but the
     * listener receives the raw touch value.
     */
    private float currentX;

    private final float CIRCLE_RADIUS_PERCENT = 0.01875f;
    private final float CIRCLE_Y_POS_PERCENT = 0.14f;
    private final float RECT_WIDTH_PERCENT = 0.00625f;

    /**
     * Both boundaries start at 0, so until the setters are called any drag puts the handle at x =
     * 0 on the next draw.
     */
    private float leftBoundaryX;
    private float rightBoundaryX;

    private float lineWidth;
    private float circleRadius;
    private float circleY;

    private Paint paint;

    private RectF lineRect;
    /**
     * Empty until the first onDraw, so moves that come before the first draw are ignored.
     */
    private RectF hitRect;

    private Bitmap leftArrowBmp;
    private Bitmap rightArrowBmp;
    private Bitmap armBmp;

    private boolean defaultState = true;

    public SliderView(Context context) {
        super(context);
        init();
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SliderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only moves are handled, but returning true for every action, ACTION_DOWN included, is
        // what makes the view receive the later ACTION_MOVE events.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            // Raw screen coordinates minus the view's screen position give view-local coordinates,
            // the same space hitRect uses.
            float realX = event.getRawX() - location[0];
            float realY = event.getRawY() - location[1];

            // A move is accepted only inside the area set up by the last draw, so the drag has to
            // start near the handle.
            if (hitRect.contains(realX, realY)) {
                currentX = realX;
                defaultState = false;
                invalidate();
                if (onSlideListener != null) {
                    // The offset argument is always 0 here.
                    onSlideListener.onSlide(currentX, 0f);
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (canDraw()) {
            // Clamping happens only while drawing, so a drag outside the boundaries still reports
            // the unclamped value to the listener.
            if (currentX > rightBoundaryX) {
                currentX = rightBoundaryX;
            } else if (currentX < leftBoundaryX) {
                currentX = leftBoundaryX;
            }

            if (defaultState) {
                lineRect.left = getDefaultX() - lineWidth / 2;
            } else {
                lineRect.left = currentX - lineWidth / 2;
            }

            lineRect.top = 0;
            lineRect.bottom = getHeight();
            lineRect.right = lineRect.left + lineWidth;

            canvas.drawRect(lineRect, paint);

            // Equal to lineRect.left + lineWidth / 2, so the circle centre is the default x or
            // currentX itself.
            float circleCenterX = lineRect.right - lineWidth / 2;
            float circleCenterY = getHeight() - circleY;

            canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, paint);

            // Each arrow sits two radii from the circle centre: with radius 20.25 and centre 500,
            // the right arrow starts at 540.5 and the left arrow ends at 459.5.
            float leftArrowLeft = circleCenterX - circleRadius * 2 - leftArrowBmp.getWidth();
            float leftArrowTop = circleCenterY - leftArrowBmp.getHeight() / 2f;
            canvas.drawBitmap(leftArrowBmp, leftArrowLeft, leftArrowTop, null);

            float rightArrowLeft = circleCenterX + circleRadius * 2;
            float rightArrowTop = circleCenterY - rightArrowBmp.getHeight() / 2f;
            canvas.drawBitmap(rightArrowBmp, rightArrowLeft, rightArrowTop, null);

            if (defaultState) {
                float armLeft = lineRect.right;
                float armTop = circleCenterY + circleRadius;
                canvas.drawBitmap(armBmp, armLeft, armTop, null);
            }

            // The touch area spreads four radii past the outer edge of each arrow and five radii
            // above and below the centre, which for radius 20.25 is a band 202.5 px tall.
            hitRect.left = leftArrowLeft - circleRadius * 4;
            hitRect.right = rightArrowLeft + rightArrowBmp.getWidth() + circleRadius * 4;
            hitRect.top = circleCenterY - circleRadius * 5;
            hitRect.bottom = circleCenterY + circleRadius * 5;
        }
    }

    private float getDefaultX() {
        // For a 1080 px wide view and radius 20.25, this gives 519.75, and the handle is drawn
        // centred there.
        return getWidth() / 2f - circleRadius;
    }

    private boolean canDraw() {
        // Skipping the layout preview and zero sizes also means hitRect stays empty until a real
        // layout happens.
        return !isInEditMode()
                && getHeight() > 0
                && getWidth() > 0;
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);

        lineRect = new RectF();
        hitRect = new RectF();

        leftArrowBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_left_normal);
        rightArrowBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_right_normal);
        armBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_arm);

        // Sizes scale with the screen, not with this view. For a width of 1080, the line is 6.75
        // px wide and the radius is 20.25 px; for a height of 1920, the handle sits 268.8 px above
        // the bottom.
        int width = DeviceUtil.getScreenWidth(getContext());
        int height = DeviceUtil.getScreenHeight(getContext());

        lineWidth = RECT_WIDTH_PERCENT * width;
        circleRadius = CIRCLE_RADIUS_PERCENT * width;
        circleY = CIRCLE_Y_POS_PERCENT * height;
    }

    /**
     * Resets this view.
     * Moves its position to the center point.
     */
    public void reset() {
        defaultState = true;
        // Set to 0 only as a placeholder: while defaultState is true the line is drawn at the
        // default x, and the next drag replaces this value.
        currentX = 0;
        invalidate();
        if (onSlideListener != null) {
            onSlideListener.onSlide(getDefaultX(), 0f);
        }
    }

    public void setLeftBoundaryX(float leftBoundaryX) {
        this.leftBoundaryX = leftBoundaryX;
        invalidate();
    }

    public void setRightBoundaryX(float rightBoundaryX) {
        this.rightBoundaryX = rightBoundaryX;
        invalidate();
    }

    private OnSlideListener onSlideListener;

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    public interface OnSlideListener {
        public void onSlide(float currentX, float slideOffset);
    }
}
