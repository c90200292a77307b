/*
 * Shows the pictures of one Sight in a fullscreen pager with a dot indicator and previous/next
 * buttons. The sight is looked up by the intent's id and handed to PagerAdapter, and paging starts
 * at the intent's position. Each page change redraws the indicator and updates the buttons. Once
 * scrolling settles, the ImageFragments of the other pages are reset.
 */
package lv.meldenia;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import lv.meldenia.adapter.fragmentstatepageradapter.PagerAdapter;
import lv.meldenia.base.BaseActivity;
import lv.meldenia.base.BaseFragment;
import lv.meldenia.custom.CirclePageIndicator;
import lv.meldenia.fragment.FragmentListener;
import lv.meldenia.fragment.ImageFragment;
import lv.meldenia.model.Sight;

public class ImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, FragmentListener {
    private ViewPager viewPager;
    private CirclePageIndicator circlePageIndicator;
    private ImageButton nextButton;
    private ImageButton prevButton;
    private PagerAdapter pagerAdapter;

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        // If the intent has no sightId, id 0 is used for the lookup.
        Sight sight = getDatabase().where(Sight.class).equalTo("id", getSightId()).findFirst();
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), sight, true);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The listener is registered before setCurrentItem so the jump to the start position can
        // reach onPageSelected. checkButtonVisibility is still called at the end, because a start
        // position of 0 causes no page change.
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);

        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.circle_page_indicator);
        circlePageIndicator.setViewPager(viewPager);

        nextButton = (ImageButton) findViewById(R.id.ib_next);
        prevButton = (ImageButton) findViewById(R.id.ib_prev);

        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);

        viewPager.setCurrentItem(getStartPosition());
        checkButtonVisibility();
    }

    private long getSightId() {
        return getIntent().getExtras().getLong("sightId", 0);
    }

    private int getStartPosition() {
        return getIntent().getExtras().getInt("position", 0);
    }

    @Override
    public void showFragment(BaseFragment fragment, boolean addToBackStack, boolean popBack) {

    }

    @Override
    public void onResume(BaseFragment fragment) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;

            case R.id.ib_prev:
                showPrevImage();
                break;

            case R.id.ib_next:
                showNextImage();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        circlePageIndicator.invalidate();
        checkButtonVisibility();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // Off-screen pages are reset only after scrolling stops, so a page that is still
                // partly visible during a drag is left alone.
                resetImages(viewPager.getCurrentItem());
                break;
        }
    }

    @Override
    public void goHome() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void showNextImage() {
        // There is no bounds check here. The buttons are hidden at either end, and ViewPager
        // clamps an index that is out of range.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    private void showPrevImage() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    private void checkButtonVisibility() {
        // With 3 pages and the current item at 2, the test 2 < 2 is false, so next is hidden; at
        // item 0, prev is hidden. INVISIBLE keeps the space the buttons take, so the layout does
        // not shift.
        nextButton.setVisibility(viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
        prevButton.setVisibility(viewPager.getCurrentItem() <= 0 ? View.INVISIBLE : View.VISIBLE);
    }

    private void resetImages(int position) {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // getFragments() must hold at least getCount() entries, and every non-null entry must
            // be an ImageFragment for this cast. Null entries are skipped.
            ImageFragment fragment = (ImageFragment) pagerAdapter.getFragments().get(i);
            if (fragment != null && i != position) {
                fragment.reset();
            }
        }
    }
}
