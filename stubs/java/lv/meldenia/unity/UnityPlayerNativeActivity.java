/*
 * Stand-in for the Unity engine's AR activity, which cannot run here: a plain screen that names
 * the language it was started with.
 */
package lv.meldenia.unity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class UnityPlayerNativeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("Unity AR (" + getIntent().getStringExtra("language") + ")");
        setContentView(view);
    }
}
