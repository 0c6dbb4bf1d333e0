/*
 * Finds the components listed in a metadata Bundle whose value equals the androidx_startup string
 * resource, and keeps the classes that implement ComponentInitializer. It then initializes each
 * one through a depth-first walk over its declared dependencies. The components map caches each
 * class's result, so a dependency shared by several components is created once. The discovered set
 * accumulates across calls, and getInstance hands out one lazily created shared manager.
 */
package app.startup;

import failures.InitializationException;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;
import android.support.v4.media.session.a_2;

import com.lucro.hr_geo_tracking.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class StartupManager {
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly constructed instance.
     */
    public static volatile StartupManager instance;
    public static final Object LOCK = new Object();
    public final Context appContext;
    /**
     * Maps each initializer class to the object its create returned; an entry is added only after
     * all of that class's dependencies have succeeded.
     */
    public final HashMap components;
    public final HashSet discovered;

    public StartupManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.components = new HashMap();
    }

    public static StartupManager getInstance(Context context) {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new StartupManager(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle bundle) {
        String startupValue = this.appContext.getString(R.string.androidx_startup);
        // A null bundle leaves discovered unchanged and initializes nothing.
        if (bundle != null) {
            try {
                // Shared across the whole walk, so the cycle check covers every recursion started
                // from this discovery.
                HashSet initializing = new HashSet();
                for (String key : bundle.keySet()) {
                    if (startupValue.equals(bundle.getString(key, null))) {
                        // The key is used as a fully qualified class name; an unknown name
                        // surfaces as an InitializationException.
                        Class<?> cls = Class.forName(key);
                        if (ComponentInitializer.class.isAssignableFrom(cls)) {
                            this.discovered.add(cls);
                        }
                    }
                }
                Iterator it = this.discovered.iterator();
                while (it.hasNext()) {
                    initializeComponent((Class) it.next(), initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new InitializationException(e);
            }
        }
    }

    public final Object initializeComponent(Class cls, HashSet initializing) {
        try {
            if (a_2.A()) {
                Trace.beginSection(a_2.L(cls.getSimpleName()));
            }
            // A class already on the current path means a cycle. For example, if A needs B and B
            // needs A, A is added, the walk recurses to B, B recurses to A, and this check throws.
            if (initializing.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
            }
            if (!components.containsKey(cls)) {
                initializing.add(cls);
                try {
                    ComponentInitializer initializer = (ComponentInitializer) cls.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class dependency = (Class) it.next();
                            if (!components.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    Object result = initializer.create(this.appContext);
                    // Removed only after create succeeds. In a diamond, where B and C both need D,
                    // D is cached by then, so the second visit returns it rather than reporting a
                    // cycle.
                    initializing.remove(cls);
                    components.put(cls, result);
                    return result;
                } catch (Throwable th) {
                    throw new InitializationException(th);
                }
            }
            // An already-initialized class returns its cached result without creating a new
            // instance.
            return components.get(cls);
        } finally {
            Trace.endSection();
        }
    }
}
