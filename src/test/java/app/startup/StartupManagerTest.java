/*
 * Tests how StartupManager discovers and creates ComponentInitializer classes. Meta-data bundles
 * map a class name to a value, and only entries with the value "androidx.startup" are discovered.
 * Each discovered class is created after its dependencies and cached in components. A dependency
 * cycle or an unknown class ends in InitializationException. The static created list records the
 * creation order of the nested initializers.
 */
package app.startup;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;

import failures.InitializationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupManagerTest {
    /**
     * Static because the manager instantiates the initializers itself, so they cannot be handed a
     * list. The test that checks the order clears it first.
     */
    static final List<Class> created = new ArrayList<>();

    public static class Leaf implements ComponentInitializer {
        public Object create(Context context) {
            created.add(Leaf.class);
            return "leaf";
        }

        public List dependencies() {
            return Collections.emptyList();
        }
    }

    public static class Root implements ComponentInitializer {
        public Object create(Context context) {
            created.add(Root.class);
            return "root";
        }

        public List dependencies() {
            // Leaf is listed twice to show that a duplicate dependency is still created only once.
            return Arrays.asList(Leaf.class, Leaf.class);
        }
    }

    public static class CycleA implements ComponentInitializer {
        public Object create(Context context) {
            return null;
        }

        public List dependencies() {
            return Collections.singletonList(CycleB.class);
        }
    }

    /**
     * Inherits CycleA's null-returning create. The two dependency lists point at each other,
     * forming the cycle.
     */
    public static class CycleB extends CycleA {
        public List dependencies() {
            return Collections.singletonList(CycleA.class);
        }
    }

    private static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void startCreatesTheWorkManagerOnce() {
        Context context = RuntimeEnvironment.getApplication();
        // Creating the provider runs discovery from the manifest meta-data, which must yield a
        // WorkManagerInitializer component.
        Robolectric.setupContentProvider(StartupProvider.class);
        StartupManager manager = StartupManager.getInstance(context);
        assertSame(manager, StartupManager.getInstance(context));
        Object workManager = manager.components.get(WorkManagerInitializer.class);
        assertTrue(workManager instanceof q1.t_2);
        // Discovering an already created class again must keep the cached instance instead of
        // creating a second one.
        manager.discoverComponents(bundle(WorkManagerInitializer.class.getName(), "androidx.startup"));
        assertSame(workManager, manager.components.get(WorkManagerInitializer.class));
        // Any value other than "androidx.startup" causes the entry to be ignored.
        manager.discoverComponents(bundle(Leaf.class.getName(), "other"));
        assertFalse(manager.discovered.contains(Leaf.class));
    }

    @Test
    public void dependenciesFirstEachOnceAndFailures() {
        created.clear();
        // Uses a fresh manager rather than the shared instance, so no earlier creation can hide
        // Leaf's and Root's.
        StartupManager manager = new StartupManager(RuntimeEnvironment.getApplication());
        manager.discoverComponents(bundle(Root.class.getName(), "androidx.startup"));
        assertEquals(Arrays.asList(Leaf.class, Root.class), created);
        // Asking again with an empty set returns the cached "root" without calling create, so
        // created stays at two.
        assertEquals("root", manager.initializeComponent(Root.class, new HashSet()));
        assertEquals(2, created.size());

        InitializationException cycle = assertThrows(InitializationException.class,
                () -> manager.initializeComponent(CycleA.class, new HashSet()));
        // The cycle error may be wrapped several times, so the loop walks the causes down to the
        // IllegalStateException.
        Throwable cause = cycle;
        while (!(cause instanceof IllegalStateException)) {
            cause = cause.getCause();
        }
        assertTrue(cause.getMessage().contains("Cycle detected"));
        // A class name that cannot be loaded also fails discovery with InitializationException.
        assertThrows(InitializationException.class,
                () -> manager.discoverComponents(bundle("app.startup.Missing", "androidx.startup")));
    }
}
