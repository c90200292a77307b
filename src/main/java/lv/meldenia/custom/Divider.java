package lv.meldenia.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reserves height pixels below each row and fills them with the colour, inset by margin on both
 * sides; colour 0 only reserves the space. In a grid each column gets its own line, under each
 * child.
 */
public class Divider extends RecyclerView.ItemDecoration {
    private int height;
    private int margin;
    private Paint paint;
    private Rect rect;

    public Divider(int height, int color, int margin) {
        this.height = height;
        this.margin = margin;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setColor(color);
        rect = new Rect();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (paint.getColor() != 0) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);

                rect.left = child.getLeft() + margin;
                rect.top = child.getBottom();
                rect.right = child.getRight() - margin;
                rect.bottom = rect.top + height;

                c.drawRect(rect, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = height;
    }
}
