/*
 * Hosts an ExposureObjectFragment for the object whose id comes in the launching intent, under a
 * toolbar with a back control and a menu button. onCreate sets up the toolbar, wires the clicks
 * and adds the first fragment only on a fresh start. showFragment either pops back to an existing
 * fragment by its tag or replaces the container in an animated transaction. If the intent says the
 * launch came from an object, the back label text changes.
 */
package lv.meldenia;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import lv.meldenia.base.BaseFragment;
import lv.meldenia.base.activity.MenuActivity;
import lv.meldenia.fragment.ExposureObjectFragment;
import lv.meldenia.fragment.FragmentListener;

public class ExposureActivity extends MenuActivity implements View.OnClickListener, FragmentListener, ActivityCompat.OnRequestPermissionsResultCallback {
    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_exposure;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // configure toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
        // Zero insets and padding let the custom toolbar layout use the full width, without the
        // default start inset.
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setPadding(0, 0, 0, 0);

        findViewById(R.id.ll_back_container).setOnClickListener(this);
        findViewById(R.id.ib_menu).setOnClickListener(this);

        showInitialFragment(savedInstanceState);

        if (fromObject()) {
            TextView tvRoute = (TextView) findViewById(R.id.tv_route);
            tvRoute.setText(R.string.fr_exposure_back);
        }
    }

    @Override
    public void onResume(BaseFragment fragment) {

    }

    private void showInitialFragment(Bundle savedInstanceState) {
        // On a restore the fragment manager recreates the fragment itself, so adding one here
        // would put a second copy on top.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putLong("id", getId());
            ExposureObjectFragment fragment = ExposureObjectFragment.newInstance(args);
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.findFragmentByTag(fragment.getName()) == null) {
                showFragment(fragment, false, false);
            }
        }
    }

    @Override
    public void showFragment(BaseFragment fragment, boolean addToBackStack, boolean popBack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A pop happens only when a fragment with that tag exists. Otherwise the call falls
        // through to a normal replace, so popBack with an unknown fragment acts like a fresh show.
        if (popBack && fragmentManager.findFragmentByTag(fragment.getName()) != null) {
            // Flag 0 pops every entry above the named one but keeps that entry on the stack.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // One denied permission is enough to show the message, and break keeps it from appearing
        // once per permission. An empty result array shows nothing.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.msg_error_permission, Toast.LENGTH_LONG).show();
                break;
            }
        }
    }

    @Override
    public void goHome() {
        // null together with INCLUSIVE empties the whole back stack.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_back_container:
                finish();
                break;
        }
    }

    private long getId() {
        // getExtras() is used directly, so the intent must carry extras. A missing id reads as 0.
        return getIntent().getExtras().getLong("id", 0);
    }

    private boolean fromObject() {
        return getIntent().getExtras().getBoolean("fromObject", false);
    }
}
