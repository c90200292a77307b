/*
 * Base for activities with a side menu in a drawer. The menu lists the Info records that are not
 * marked deleted. A subclass supplies the layout through getContentView, and that layout must
 * contain the drawer, menu container, buttons and list looked up in onCreate. Menu clicks are
 * mapped by row position to screens shown by MainActivity, which receives a fragment class name in
 * Key.CLASS; any other activity finishes itself first. The class also implements KeyboardListener,
 * so the soft keyboard can be shown or hidden at once or one Handler post later. Three Divider
 * decorations draw separators above, and in one case below, rows according to their position.
 */
package lv.meldenia.base.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import lv.meldenia.LanguageActivity;
import lv.meldenia.MainActivity;
import lv.meldenia.R;
import lv.meldenia.adapter.recyclerview.MenuAdapter;
import lv.meldenia.app.Key;
import lv.meldenia.base.BaseActivity;
import lv.meldenia.fragment.ExposureFragment;
import lv.meldenia.fragment.InfoFragment;
import lv.meldenia.fragment.KeyboardListener;
import lv.meldenia.fragment.LocationFragment;
import lv.meldenia.fragment.MainFragment;
import lv.meldenia.fragment.SearchFragment;
import lv.meldenia.interfaces.OnItemClickListener;
import lv.meldenia.model.Info;
import lv.meldenia.util.DLog;

public abstract class MenuActivity extends BaseActivity implements DrawerLayout.DrawerListener,
        OnItemClickListener, View.OnClickListener, KeyboardListener {
    public static final String TAG = MenuActivity.class.getSimpleName();

    private DrawerLayout menu;
    private MenuAdapter menuAdapter;
    private ImageButton menuButton;
    private View menuContainer;
    private RecyclerView recyclerView;

    /**
     * Divider ids choose which rows each decoration handles: MAIN covers positions 0 to 2, SPACE
     * covers position 3, and OPTION covers positions from 4 on.
     */
    private final int MAIN_DIVIDER    = 0;
    private final int SPACE_DIVIDER   = 1;
    private final int OPTION_DIVIDER  = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getContentView());

        menu = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Because the drawer is locked closed, swiping cannot open it. Only code such as
        // toggleMenu can open it.
        menu.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        menuContainer = findViewById(R.id.ll_menu_container);

        int margin = getResources().getDimensionPixelOffset(R.dimen.menu_divider_margin);

        Divider mainDivider = new Divider(
                MAIN_DIVIDER,
                getResources().getDimensionPixelOffset(R.dimen.menu_divider_main_height),
                getResources().getColor(R.color.gray_1),
                margin
        );

        // Color 0 makes this divider reserve its height without drawing anything, because onDraw
        // skips a paint whose color is 0.
        Divider spaceDivider = new Divider(
                SPACE_DIVIDER,
                getResources().getDimensionPixelOffset(R.dimen.menu_divider_option_space_height),
                0,
                margin
        );

        Divider optionDivider = new Divider(
                OPTION_DIVIDER,
                getResources().getDimensionPixelOffset(R.dimen.menu_divider_option_height),
                getResources().getColor(R.color.gray_5_50),
                margin
        );

        menuButton = (ImageButton) findViewById(R.id.ib_menu);

        findViewById(R.id.ib_close_menu).setOnClickListener(this);
        findViewById(R.id.ib_logo_menu).setOnClickListener(this);
        menuButton.setOnClickListener(this);

        menu.setDrawerListener(this);

        // checkMenu only uses menuButton, so it can run before menuAdapter exists.
        checkMenu(true);


        // refresh=true makes the first menu contents reflect the latest committed data.
        menuAdapter = new MenuAdapter(this, getDatabase(true).where(Info.class)
                .equalTo("deleted", false).findAll(), this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_menu);
        // All three decorations are added, and each one acts only on its own positions, so their
        // offsets and drawing never overlap.
        recyclerView.addItemDecoration(mainDivider);
        recyclerView.addItemDecoration(spaceDivider);
        recyclerView.addItemDecoration(optionDivider);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(menuAdapter);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is already closed does the normal
        // back behaviour run.
        if (!closeMenu()) {
            super.onBackPressed();
        }
    }

    public void toggleMenu() {
        if (menu.isDrawerOpen(menuContainer)) {
            menu.closeDrawer(menuContainer);
        } else {
            menu.openDrawer(menuContainer);
        }
    }

    /**
     * Returns true only if the drawer was open and has now been told to close.
     */
    public boolean closeMenu(){
        boolean closed = false;
        if (menu.isDrawerOpen(menuContainer)) {
            menu.closeDrawer(menuContainer);
            closed = true;
        }

        return closed;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The keyboard is hidden as soon as the drawer starts moving, and the focused view is
        // looked up at that moment.
        hideKeyboard(null, false);
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // The list scrolls back to the top after closing, so the next opening starts at the first
        // row.
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void OnItemClick(View v, int position) {
        DLog.v(TAG, "Clicked position: " + position);

        // The last row is checked first, so it always opens the language screen. For example, with
        // 3 items, position 2 opens the language screen instead of search. Otherwise 0 opens the
        // main screen, 1 exposure, 2 search, and any other tagged row opens an Info-based screen.
        if (position == recyclerView.getAdapter().getItemCount() - 1){
            openLanguage();
        } else if (position == 0){
            openMain();
        } else if (position == 1){
            // Any activity other than MainActivity finishes itself, and REORDER_TO_FRONT then
            // brings an existing MainActivity forward instead of stacking a new one.
            if (!(MenuActivity.this instanceof MainActivity))
                finish();

            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra(Key.CLASS, ExposureFragment.class.getName());
            startActivity(intent);
        } else if (position == 2){
            if (!(MenuActivity.this instanceof MainActivity))
                finish();

            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra(Key.CLASS, SearchFragment.class.getName());
            startActivity(intent);
        } else if (v.getTag() != null){
            if (!(MenuActivity.this instanceof MainActivity))
                finish();

            String tag = v.getTag().toString();

            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // The tag "NOKLUSANA" selects LocationFragment, and every other tag selects
            // InfoFragment. Both receive the tag as Key.ID.
            if (tag.equals("NOKLUSANA")){
                intent.putExtra(Key.CLASS, LocationFragment.class.getName());
            } else {
                intent.putExtra(Key.CLASS, InfoFragment.class.getName());
            }

            intent.putExtra(Key.ID, tag);
            startActivity(intent);
        }
    }

    public void openLanguage(){
        Intent intent = new Intent(this, LanguageActivity.class);
        startActivity(intent);
    }

    private void openMain(){
        if (!(MenuActivity.this instanceof MainActivity))
            finish();

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(Key.CLASS, MainFragment.class.getName());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // ib_menu and ib_close_menu toggle the drawer. ib_logo_menu is registered as a listener
        // but reaches the default branch, which takes no action.
        switch (v.getId()) {
            case R.id.ib_menu:
            case R.id.ib_close_menu:
                toggleMenu();
                break;
            default:
                break;
        }
    }

    public void checkMenu(boolean refresh) {
        // The button is disabled while the database holds no objects at all.
        boolean emptyRealm = getDatabase(refresh).isEmpty();

        menuButton.setEnabled(!emptyRealm);
    }

    public void updateMenu(boolean refresh) {
        // The query matches the one in onCreate, so the menu keeps listing only records that are
        // not deleted.
        menuAdapter.update(getDatabase(refresh).where(Info.class).equalTo("deleted", false).findAll(),
                true);
    }

    public abstract int getContentView();

    @Override
    public void hideKeyboard(View view, boolean runnable) {
        // With runnable=true the work is posted to the main thread's queue, so it runs after the
        // tasks already waiting there.
        if (runnable){
            Handler handler = new Handler();
            handler.post(new KeyboardRunnable(view, false));
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            View currentView = getCurrentFocus();
            // Both the current focus and the given view are handled, because they can be different
            // windows or views.
            if (currentView != null) {
                imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
            }
            if (view != null){
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void showKeyboard(View view, boolean runnable) {
        if (runnable){
            Handler handler = new Handler();
            handler.post(new KeyboardRunnable(view, true));
        } else {
            // A null view does nothing. Otherwise the view takes focus before the implicit show
            // request.
            if (view != null) {
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    @Override
    public View getFocusedView() {
        return getCurrentFocus();
    }

    /**
     * Carries a view and a direction so that a deferred call can reach the immediate,
     * runnable=false path of showKeyboard or hideKeyboard.
     */
    private class KeyboardRunnable implements Runnable {
        private View v;
        private boolean show;

        public KeyboardRunnable(View v, boolean show){
            this.v = v;
            this.show = show;
        }

        @Override
        public void run() {
            if (show){
                showKeyboard(v, false);
            } else {
                hideKeyboard(v, false);
            }
        }
    }

    /**
     * getItemOffsets reserves height pixels above each matching row, and also below row 2 for the
     * main divider. onDraw then fills those gaps with the divider color, inset by margin on both
     * sides.
     */
    public class Divider extends RecyclerView.ItemDecoration {
        private int id;
        private int height;
        private int margin;
        private Paint paint;
        private Rect rect;

        public Divider(int id, int height, int color, int margin){
            this.id = id;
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

            // A color of 0 turns drawing off completely, while the offsets are still applied.
            if (paint.getColor() != 0){
                for (int i = 0; i < parent.getChildCount(); i++){
                    View child = parent.getChildAt(i);

                    int position = parent.getChildLayoutPosition(child);

                    if (drawOption(position) || drawMain(position) || drawSpace(position)){
                        rect.left   = margin;
                        // The rectangle fills the gap above the child. For example, with a child
                        // top of 100 and a height of 2, the rectangle covers y from 98 to 100 and
                        // x from margin to the child's width minus margin.
                        rect.top    = child.getTop() - height;
                        rect.bottom = rect.top + height;
                        rect.right  = child.getWidth() - margin;

                        c.drawRect(rect, paint);

                        // Row 2, the last main row, also gets a line below it, which closes the
                        // main group before the space row.
                        if (drawMain(position) && position == 2){
                            rect.left   = margin;
                            rect.top    = child.getTop() + child.getHeight();
                            rect.bottom = rect.top + height;
                            rect.right  = child.getWidth() - margin;

                            c.drawRect(rect, paint);
                        }
                    }
                }
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);

            if (drawOption(position) || drawMain(position) || drawSpace(position)){
                outRect.top = height;

                // This must match the extra line drawn in onDraw, otherwise the drawing would
                // overlap the next row.
                if (drawMain(position) && position == 2){
                    outRect.bottom = height;
                }
            }
        }

        private boolean drawMain(int position){
            // Position 0 is included, so a main line is drawn above the first row as well.
            return position <= 2 && id == MAIN_DIVIDER;
        }

        private boolean drawSpace(int position){
            return position == 3 && id == SPACE_DIVIDER;
        }

        private boolean drawOption(int position){
            return position > 3 && id == OPTION_DIVIDER;
        }
    }
}
