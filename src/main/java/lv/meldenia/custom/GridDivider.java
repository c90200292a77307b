/*
 * Spaces RecyclerView items by separate left, top, right and bottom widths and, when a non-zero
 * colour is given, paints those gaps. getItemOffsets gives items on an outer edge the full width
 * on that side and half on inner sides, so the halves of two neighbours make one gap. onDraw
 * paints strips around each visible child, using the same row and column tests. Positions map to
 * rows and columns as if each item takes one span, using the GridLayoutManager span count, or 1
 * for any other layout manager.
 */
package lv.meldenia.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDivider extends RecyclerView.ItemDecoration {

    private int left, top, right, bottom;
    private Paint paint;
    private Rect rect;

    public GridDivider(int width) {
        this(width, 0);
    }

    public GridDivider(int width, int color) {
        this(width, width, width, width, color);
    }

    public GridDivider(int left, int top, int right, int bottom) {
        this(left, top, right, bottom, 0);
    }

    public GridDivider(int left, int top, int right, int bottom, int color) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setColor(color);
        rect = new Rect();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Colour 0, the default of the constructors without a colour, is transparent, so nothing
        // is drawn and only the offsets apply.
        if (paint.getColor() != 0) {
            int count = parent.getAdapter().getItemCount();
            int columns = getSpanCount(parent);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                boolean lastRow = isLastRow(position, columns, count);
                boolean firstRow = isFirstRow(position, columns);
                boolean lastColumn = isLastColumn(position, columns);
                boolean firstColumn = isFirstColumn(position, columns);

                // Left strip, as wide as the child's left offset; how far it reaches above and
                // below the child is also derived from the left width.
                rect.top = child.getTop() - (firstRow ? left : left / 2);
                rect.left = child.getLeft() - (firstColumn ? left : left / 2);
                rect.right = rect.left + (firstColumn ? left : left / 2);
                rect.bottom = rect.top + child.getHeight() + (!firstRow && !lastRow ? left : left + left / 2);
                c.drawRect(rect, paint);

                // Top strip across the child's width, filling the top offset.
                rect.top = child.getTop() - (firstRow ? top : top / 2);
                rect.left = child.getLeft();
                rect.right = rect.left + child.getWidth();
                rect.bottom = rect.top + (firstRow ? top : top / 2);
                c.drawRect(rect, paint);

                // Right strip from the child's right edge, as wide as its right offset; how far it
                // reaches above and below the child is derived from the right width.
                rect.top = child.getTop() - (firstRow ? right : right / 2);
                rect.left = child.getLeft() + child.getWidth();
                rect.right = rect.left + (lastColumn ? right : right / 2);
                rect.bottom = rect.top + child.getHeight() + (!firstRow && !lastRow ? right : right + right / 2);
                c.drawRect(rect, paint);

                // Bottom strip under the child, filling the bottom offset.
                rect.top = child.getTop() + child.getHeight();
                rect.left = child.getLeft();
                rect.right = rect.left + child.getWidth();
                rect.bottom = rect.top + (lastRow ? bottom : bottom / 2);
                c.drawRect(rect, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(itemView);
        int count = parent.getAdapter().getItemCount();
        int columns = getSpanCount(parent);
        boolean lastRow = isLastRow(position, columns, count);
        boolean firstRow = isFirstRow(position, columns);
        boolean lastColumn = isLastColumn(position, columns);
        boolean firstColumn = isFirstColumn(position, columns);
        // Example with top and bottom 10 and three columns: position 1 gets bottom 5 and position
        // 4 below it gets top 5, making a 10-pixel gap. An odd width such as 5 leaves inner gaps
        // of 2+2=4 through integer division.
        outRect.bottom = lastRow ? bottom : bottom / 2;
        outRect.top = firstRow ? top : top / 2;
        outRect.right = lastColumn ? right : right / 2;
        outRect.left = firstColumn ? left : left / 2;
    }

    private boolean isFirstColumn(int position, int columns) {
        return position % columns == 0;
    }

    private boolean isLastColumn(int position, int columns) {
        return (position + 1) % columns == 0;
    }

    private boolean isFirstRow(int position, int columns) {
        return position < columns;
    }

    /**
     * Example with three columns: 7 items leave a remainder of 1, so only position 6 is in the
     * last row, while 6 items make positions 3 to 5 the last row.
     */
    private boolean isLastRow(int position, int columns, int count) {
        // a full last row holds a whole span of items
        int remainder = count % columns;
        return position >= count - (remainder == 0 ? columns : remainder);
    }

    private int getSpanCount(RecyclerView parent) {
        return parent.getLayoutManager() instanceof GridLayoutManager ?
                ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
    }
}
