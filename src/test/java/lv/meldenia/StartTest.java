package lv.meldenia;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunOpensTheLanguageScreenAfterTheSplash() {
        Host host = new Host();
        assertTrue(host.launch() instanceof SplashActivity);
        host.idle(1700);
        assertTrue(host.top() instanceof LanguageActivity);
    }
}
