/*
 * Adapts one object to several single-method callback interfaces, passing each call on to the
 * stored target after casting it to the type that callback expects. The constructor fixes both
 * kind and target. Only onSuccess and construct branch on kind; the other callbacks ignore it. A
 * kind and target that don't match fail with a ClassCastException only when the callback actually
 * fires.
 */
package app.geofence;

import geofenceapi.ResultCallback;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.background.ResultHandler;

import outcome.Failure;
import outcome.Outcome;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import listeners.FailureCallback;
import listeners.SuccessCallback;

import markers.MarkerController;

import io.flutter.util.ViewUtils;

import java.lang.reflect.Constructor;

import dbcallback.HelperCallback;

import dbconfig.HelperConfiguration;

import sqlite.OpenHelper;
import sqlite.OpenHelperFactory;

import sqliteimpl.PlatformOpenHelper;

import channel.PlatformError;

import tasks.ResultListener;
import tasks.SuccessListener;

/* One class serving several single-method callbacks; kind selects the behaviour
 * where a callback has more than one case.
 */
public final class CallbackAdapter implements ViewUtils.ViewVisitor, FailureCallback, SuccessCallback, ObjectConstructor,
        GoogleMap.OnMarkerClickListener, OpenHelperFactory {
    /**
     * Read only by onSuccess (1, 2 or any other value) and by construct (5 or any other value).
     */
    public final int kind;
    /**
     * Cast differently by each callback: to a Class array, a listener, a Context, a
     * ResultCallback, a MarkerController, a Constructor or a Class.
     */
    public final Object target;

    public CallbackAdapter(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public boolean run(View view) {
        return ViewUtils.a((Class[]) target, view);
    }

    @Override
    public void onSuccess(Object obj) {
        // Kind 1 goes to a SuccessListener and kind 2 to a ResultHandler. Any other value, such as
        // 0, goes to a ResultListener.
        switch (kind) {
            case 1:
                ((SuccessListener) target).onSuccess(obj);
                break;

            case 2:
                ((ResultHandler) target).invoke(obj);
                break;

            default:
                ((ResultListener) target).onResult(obj);
                break;
        }
    }

    @Override
    public OpenHelper create(HelperConfiguration configuration) {
        Context context = (Context) target;
        String name = configuration.name;
        HelperCallback callback = (HelperCallback) configuration.callback;
        // A null or empty name builds no helper; create then returns null, so callers must handle
        // a null helper.
        if (name != null && name.length() != 0) {
            return new PlatformOpenHelper(context, name, callback, true, true);
        }
        io.flutter.embedding.engine.a_2.o("Must set a non-null database name to a configuration that uses the no backup directory.");
        return null;
    }

    @Override
    public void onFailure(final Exception e) {
        final ResultCallback callback = (ResultCallback) this.target;
        Log.e("ZaltaVioApiImpl", "Failed to remove all geofences: " + e);
        // The failure is sent back through the callback rather than thrown, with error code "1",
        // the exception's toString as the message, and null details.
        PlatformError error = new PlatformError(
                "1",
                e.toString(),
                null
        );
        Failure failure = new Failure(error);
        callback.reply(new Outcome(failure));
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        return MarkerController.handleMarkerClick((MarkerController) this.target, marker);
    }

    @Override
    public Object construct() {
        // Kind 5 treats target as a Constructor; every other kind treats it as a Class.
        switch (kind) {
            case 5:
                return ConstructorConstructor.l((Constructor) target);
            default:
                return ConstructorConstructor.k((Class) target);
        }
    }
}
