/*
 * Hosts a step-by-step route view. On first creation it builds a RouteFragment from the intent's
 * route id and optional starting item id. Afterwards it forwards prev/next button presses to
 * whatever RouteFragment the fragment manager holds. Object taps from StepObjectFragment open
 * ObjectActivity for a result: a returned "next" or "previous" flag moves the route one step
 * after a short delay, while "showRoute" closes this activity. Fragment swaps go through
 * showFragment, which either pops back to an existing tagged fragment or replaces the container
 * with a slide animation.
 */
package lv.meldenia;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.List;

import lv.meldenia.base.BaseFragment;
import lv.meldenia.base.activity.MenuActivity;
import lv.meldenia.fragment.FragmentListener;
import lv.meldenia.fragment.RouteFragment;
import lv.meldenia.fragment.StepObjectFragment;
import lv.meldenia.model.Item;
import lv.meldenia.model.Route;

public class RouteActivity extends MenuActivity implements FragmentListener, View.OnClickListener, StepObjectFragment.OnObjectClickListener {

    private final String TAG = RouteActivity.class.getSimpleName();

    /**
     * Ties ObjectActivity results back to onActivityResult; results with any other request code
     * are ignored there.
     */
    private final static int REQUEST_CODE_OBJECT = 1234;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);

        // Zero insets and padding let the toolbar's custom content reach its edges.
        toolbar.setContentInsetsAbsolute(0,0);
        toolbar.setPadding(0,0,0,0);

        View btnPrev = findViewById(R.id.btn_prev);
        View btnNext = findViewById(R.id.btn_next);

        findViewById(R.id.ll_back_container).setOnClickListener(this);
        btnPrev.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        findViewById(R.id.ib_menu).setOnClickListener(this);

        // Does nothing on a restore, so the fragment manager's restored fragment is kept instead
        // of a second one being added.
        showInitialFragment(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK) {
            if(requestCode == REQUEST_CODE_OBJECT && data != null && data.getExtras() != null) {
                boolean nextStep = data.getExtras().getBoolean("next", false);
                if(nextStep) {
                    // The step change is deferred by 500 ms through postRunnable rather than run
                    // directly inside the result callback.
                    postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            showNextStep();
                        }
                    }, 500);
                } else if(data.getExtras().getBoolean("previous", false)) {
                    postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            showPreviousStep();
                        }
                    }, 500);
                } else if(data.getExtras().getBoolean("showRoute", false)) {
                    finish();
                }
            }
        }
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_route;
    }

    /**
     * Left empty because fragment resume notifications need no handling here.
     */
    @Override
    public void onResume(BaseFragment fragment) {

    }

    @Override
    public void showFragment(BaseFragment fragment, boolean addToBackStack, boolean popBack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops back only when a fragment with that tag already exists. Flag 0 pops the entries
        // above the named one and keeps it. If popBack is true but no such fragment exists, this
        // falls through to a normal replace.
        if(popBack && fragmentManager.findFragmentByTag(fragment.getName()) != null) {
            fragmentManager.popBackStackImmediate(fragment.getName(), 0);
        } else {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The same slide pair serves enter/exit and pop-enter/pop-exit, so going back animates
            // like going forward.
            ft.setCustomAnimations(
                    android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right,
                    android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right
            );
            // Tagging with getName lets later findFragmentByTag and popBackStackImmediate calls
            // locate this fragment.
            ft.replace(R.id.fl_container, fragment, fragment.getName());
            if(addToBackStack) {
                ft.addToBackStack(fragment.getName());
            }
            ft.commit();
        }
    }

    @Override
    public void goHome() {
        // Popping from a null name with INCLUSIVE clears every back-stack entry, leaving only
        // fragments committed without addToBackStack, such as the initial RouteFragment.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Builds the RouteFragment arguments "id" and "position". With a starting item, position is
     * the index of the route item whose id matches: for items with ids 7, 9 and 12 and startingId
     * 12, position is 2. If no item matches, "position" is not put at all.
     */
    private void showInitialFragment(Bundle savedInstanceState) {
        if(savedInstanceState == null) {
            Bundle bundle = new Bundle();
            long id = getId();
            long startingId = getStartingId();
            bundle.putLong("id", id);

            if(startingId != -1) {
                Route route = getDatabase().where(Route.class)
                        .equalTo("id", id)
                        .findFirst();

                for(int i=0; i<route.getItems().size(); i++) {
                    Item item = route.getItems().get(i);
                    if(item.getId() == startingId) {
                        bundle.putInt("position", i);
                        break;
                    }
                }
            } else {
                bundle.putInt("position", 0);
            }

            BaseFragment fragment = RouteFragment.newInstance(bundle);
            if(fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Guards against adding a duplicate fragment when one with the same tag is already
                // attached.
                if(fragmentManager.findFragmentByTag(fragment.getName()) == null) {
                    showFragment(fragment, false, false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base menu handling runs first; the switch then handles this screen's own buttons.
        super.onClick(v);
        switch(v.getId()) {
            case R.id.ll_back_container: {
                finish();
                break;
            }

            case R.id.btn_prev: {
                showPreviousStep();
                break;
            }

            case R.id.btn_next: {
                showNextStep();
                break;
            }
        }
    }

    /**
     * getFragments can contain null slots, so each entry is checked. showNext is called on every
     * RouteFragment found, and nothing happens when there is none.
     */
    private void showNextStep() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if(fragments != null) {
            for(int i=0; i<fragments.size(); i++) {
                Fragment fr = fragments.get(i);
                if(fr != null && fr instanceof RouteFragment) {
                    ((RouteFragment)fr).showNext();
                }
            }
        }
    }

    /**
     * Mirrors showNextStep, calling showPrev on every attached RouteFragment.
     */
    private void showPreviousStep() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if(fragments != null) {
            for(int i=0; i<fragments.size(); i++) {
                Fragment fr = fragments.get(i);
                if(fr != null && fr instanceof RouteFragment) {
                    ((RouteFragment)fr).showPrev();
                }
            }
        }
    }

    private long getId() {
        // A missing "id" key yields 0, as Bundle.getLong does by default.
        return getIntent().getExtras().getLong("id");
    }

    private long getStartingId() {
        // -1 is the sentinel meaning no starting item; showInitialFragment then starts at position
        // 0.
        return getIntent().getExtras().getLong("startingId", -1);
    }

    @Override
    public void onObjectClick(long id) {
        Intent intent = new Intent(this, ObjectActivity.class);
        intent.putExtra("id", id);
        // The reply arrives in onActivityResult under REQUEST_CODE_OBJECT.
        startActivityForResult(intent, REQUEST_CODE_OBJECT);
    }
}
