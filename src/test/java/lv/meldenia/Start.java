/*
 * Runs the app under Robolectric from system properties and saves a PNG after the launch and after
 * each tap or back press. start launches a Host, idles for the set time, and calls show with a
 * step number. It then does the same for every non-blank entry in the tap list. show builds the
 * label from the top activity, its visible fragments and any open dialog, and draws the screen
 * with the dialog over it.
 */
package lv.meldenia;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, left out of the test run: mvn -B test -Dtest=Start (see README). Launches the
 * app, runs each screen for start.seconds, taps the views named in start.taps one after another,
 * and prints and saves (target/start/) the screen after each step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // The default "10" gives 10000 ms per idle; a non-numeric value makes parseLong throw
        // before anything launches.
        long millis = Long.parseLong(System.getProperty("start.seconds", "10")) * 1000;
        String taps = System.getProperty("start.taps", "");
        Host host = new Host();
        host.launch();
        host.idle(millis);
        show(host, 0, "start");
        int step = 0;
        // An empty start.taps splits into one empty string, which the blank check skips, so only
        // step 0 is saved.
        for (String tap : taps.split(",")) {
            if (!tap.trim().isEmpty()) {
                // "back" is a reserved word for a back press; every other entry goes to tap as a
                // view name.
                if (tap.trim().equals("back")) {
                    host.back();
                } else {
                    host.tap(tap.trim());
                }
                host.idle(millis);
                // step counts only non-blank entries, so taps "a,,b" give files 1-a and 2-b.
                show(host, ++step, tap.trim());
            }
        }
    }

    private static void show(Host host, int step, String action) throws Exception {
        Activity activity = host.top();
        // With no activity on top there is nothing to draw, so the step is only logged.
        if (activity == null) {
            System.out.println("START step " + step + " (" + action + "): the app has closed");
            return;
        }
        StringBuilder shown = new StringBuilder(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment != null && fragment.isVisible()) {
                    shown.append(" / ").append(fragment.getClass().getSimpleName());
                }
            }
        }
        Dialog dialog = host.dialog();
        if (dialog != null) {
            shown.append(" + ").append(dialog.getClass().getSimpleName());
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // Half-alpha black dims the screen, then the dialog is centred: at 720 px wide with a
            // 600 px dialog, the offset is 60.
            canvas.drawARGB(128, 0, 0, 0);
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // Tap names such as "recycler_view_menu:3" hold a colon, which becomes "_", giving
        // "2-recycler_view_menu_3.png".
        File file = new File("target/start/" + step + "-" + action.replace(':', '_') + ".png");
        // Creates target/start on the first save.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START step " + step + " (" + action + "): " + shown + " -> " + file);
    }
}
