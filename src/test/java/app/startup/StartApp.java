/*
 * Smoke test that runs the provider's launch path and prints the components StartupManager
 * created. It asserts nothing, so it fails only if start-up throws.
 */
package app.startup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app under Robolectric: creates the start-up provider as Android does at launch. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Robolectric.setupContentProvider(StartupProvider.class);
        System.out.println("Start-up created: " + StartupManager.getInstance(RuntimeEnvironment.getApplication()).components);
    }
}
