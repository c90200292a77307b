/*
 * Lets the user choose one of four languages. It stores the choice in Settings and marks it as
 * made, sets available to false on every stored Route, sends a finish broadcast, and opens
 * MainActivity in its own place.
 */
package lv.meldenia;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import io.realm.RealmResults;

import lv.meldenia.base.BaseActivity;
import lv.meldenia.model.Route;
import lv.meldenia.singleton.Settings;

public class LanguageActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        findViewById(R.id.btn_en).setOnClickListener(this);
        findViewById(R.id.btn_lv).setOnClickListener(this);
        findViewById(R.id.btn_ru).setOnClickListener(this);
        findViewById(R.id.btn_fr).setOnClickListener(this);
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fr:
                setLanguage("fr");
                break;

            case R.id.btn_en:
                setLanguage("en");
                break;

            case R.id.btn_ru:
                setLanguage("ru");
                break;

            case R.id.btn_lv:
                setLanguage("lv");
                break;
        }
    }

    private void setLanguage(String lang) {
        // These codes match the Lv/En/Ru/Fr suffixes on the per-language model fields.
        Settings.getInstance().setLanguage(this, lang);
        Settings.getInstance().setIsLanguageSet(true);

        // reset route availability
        getDatabase().beginTransaction();
        RealmResults<Route> routes = getDatabase().where(Route.class).findAll();
        // The query has no filter, so changing available does not shrink the live results while
        // the loop indexes through them.
        for (int i = 0; i < routes.size(); i++) {
            routes.get(i).setAvailable(false);
        }
        getDatabase().commitTransaction();

        // The broadcast is sent after the commit and before MainActivity starts, and finish()
        // closes this screen last.
        sendFinishBroadcast();

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
