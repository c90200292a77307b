/*
 * Shows one StepObjectFullFragment for the long "id" extra and hands the user's choice back to the
 * caller as a result. The back area, previous and next buttons each finish with RESULT_OK and one
 * boolean extra: "showRoute", "previous" or "next". When launched with "fromSearch", previous and
 * next are hidden and back simply finishes. As the fragment scrolls it reports its title position,
 * and the toolbar slides up with it.
 */
package lv.meldenia;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import lv.meldenia.base.BaseFragment;
import lv.meldenia.base.activity.MenuActivity;
import lv.meldenia.fragment.FragmentListener;
import lv.meldenia.fragment.StepObjectFullFragment;

public class ObjectActivity extends MenuActivity implements StepObjectFullFragment.OnStickyTitleListener, FragmentListener, View.OnClickListener {
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setPadding(0, 0, 0, 0);

        View btnPrev = findViewById(R.id.btn_prev);
        View btnNext = findViewById(R.id.btn_next);

        findViewById(R.id.ll_back_container).setOnClickListener(this);
        btnPrev.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        findViewById(R.id.ib_menu).setOnClickListener(this);

        // Hidden with INVISIBLE so the layout keeps their space.
        if (fromSearch()) {
            btnPrev.setVisibility(View.INVISIBLE);
            btnNext.setVisibility(View.INVISIBLE);
            ((TextView) findViewById(R.id.tv_route)).setText(R.string.fr_exposure_back);
        }

        showInitialFragment(savedInstanceState);
    }

    private void showInitialFragment(Bundle savedInstanceState) {
        // Only on a fresh start; restored state brings the fragment back by itself.
        if (savedInstanceState == null) {
            StepObjectFullFragment objectFragment;
            Bundle bundle = new Bundle();
            bundle.putLong("id", getId());

            FragmentManager fragmentManager = getSupportFragmentManager();
            objectFragment = StepObjectFullFragment.newInstance();
            objectFragment.setArguments(bundle);
            if (fragmentManager.findFragmentByTag(objectFragment.getName()) == null) {
                showFragment(objectFragment, false, true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        final Intent intent;
        switch (v.getId()) {
            case R.id.ll_back_container:
                // From search no result is set, so the caller receives RESULT_CANCELED.
                if (fromSearch()) {
                    finish();
                } else {
                    intent = new Intent();
                    intent.putExtra("showRoute", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.btn_prev:
                intent = new Intent();
                intent.putExtra("previous", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_next:
                intent = new Intent();
                intent.putExtra("next", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_object;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public void onResume(BaseFragment fragment) {

    }

    /**
     * Moves the toolbar up by as much as top falls short of the toolbar height, and never down.
     * With height 100, top 40 gives bottom -60 and a shift of -60; top 150 gives 50 and the
     * toolbar stays at 0.
     */
    @Override
    public void onNewPosition(int top) {
        int bottom = top - toolbar.getHeight();
        if (bottom < 0) {
            toolbar.setTranslationY(bottom);
        } else {
            toolbar.setTranslationY(0f);
        }
    }

    private boolean fromSearch() {
        // Requires the launching intent to carry extras; a missing key reads as false.
        return getIntent().getExtras().getBoolean("fromSearch", false);
    }

    @Override
    public void showFragment(BaseFragment fragment, boolean addToBackStack, boolean popBack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (popBack && fragmentManager.findFragmentByTag(fragment.getName()) != null) {
            fragmentManager.popBackStackImmediate(fragment.getName(), 0);
        } else {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            ft.replace(R.id.fl_container, fragment, fragment.getName());
            if (addToBackStack) {
                ft.addToBackStack(fragment.getName());
            }
            ft.commit();
        }
    }

    @Override
    public void goHome() {

    }

    private long getId() {
        // A missing "id" reads as 0.
        return getIntent().getExtras().getLong("id");
    }
}
