/*
 * Start-up component whose value is built by q1.t_2.a(context). Its dependency list is empty, so
 * it can be created before any other component.
 */
package app.startup;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** Creates the process's work manager at start-up. */
public final class WorkManagerInitializer implements ComponentInitializer {
    @Override
    public Object create(Context context) {
        return q1.t_2.a(context);
    }

    @Override
    public List dependencies() {
        return Collections.emptyList();
    }
}
