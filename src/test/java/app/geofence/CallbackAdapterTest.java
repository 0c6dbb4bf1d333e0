/*
 * Robolectric tests of CallbackAdapter, whose int and object constructor arguments decide the role
 * it plays. The same class acts as a view-class matcher, a success forwarder, a database-helper
 * factory, a failure replier, a marker-click handler and a reflective constructor. Each test
 * builds adapters directly and compares their effects with entries collected in seen; JUnit makes
 * a new test instance per test, so the list starts empty each time.
 */
package app.geofence;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.background.ResultHandler;

import channel.PlatformError;

import com.google.android.gms.maps.model.Marker;

import dbcallback.HelperCallback;
import dbconfig.HelperConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import markers.MarkerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import outcome.Outcome;

import sqliteimpl.PlatformOpenHelper;

import tasks.ResultListener;
import tasks.SuccessListener;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void runMatchesViewClasses() {
        // Kind 0 with an array of classes: run is true when the view is an instance of any listed
        // class. Button extends TextView, so it matches; ImageView does not.
        CallbackAdapter adapter = new CallbackAdapter(0, new Class[] {TextView.class});
        assertTrue(adapter.run(new Button(context)));
        assertFalse(adapter.run(new ImageView(context)));
    }

    @Test
    public void onSuccessForwardsByKind() {
        // Kinds 1, 2 and 7 each wrap a different listener interface. onSuccess must call the one
        // it holds with the value unchanged, so the three entries appear in call order.
        new CallbackAdapter(1, (SuccessListener) value -> seen.add("listener " + value)).onSuccess(1);
        new CallbackAdapter(2, (ResultHandler) value -> seen.add("handler " + value)).onSuccess(2);
        new CallbackAdapter(7, (ResultListener) value -> seen.add("result " + value)).onSuccess(3);
        assertEquals(List.of("listener 1", "handler 2", "result 3"), seen);
    }

    @Test
    public void createOpensHelperInNoBackupDirectory() {
        HelperCallback callback = new HelperCallback(1) {
            public void onCreate(SQLiteDatabase db) {
                seen.add("created");
                db.execSQL("CREATE TABLE t (x INTEGER)");
            }

            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Kind 0 with a Context makes create build a database helper from the configuration's name
        // and callback.
        CallbackAdapter adapter = new CallbackAdapter(0, context);
        PlatformOpenHelper helper = (PlatformOpenHelper) adapter.create(new HelperConfiguration("app.db", callback));
        helper.getWritableDatabase();
        // The database file must be in the no-backup files directory. The callback's onCreate runs
        // when getWritableDatabase first opens the new file, which adds the single "created"
        // entry.
        assertTrue(new File(context.getNoBackupFilesDir(), "app.db").exists());
        assertEquals(List.of("created"), seen);
        // An empty name and a null name are both rejected with IllegalArgumentException when
        // create is called, before any database is opened.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> adapter.create(new HelperConfiguration("", callback)));
        assertTrue(e.getMessage().startsWith("Must set a non-null database name"));
        assertThrows(IllegalArgumentException.class, () -> adapter.create(new HelperConfiguration(null, callback)));
    }

    @Test
    public void onFailureRepliesOnceWithPlatformError() {
        List<Outcome> replies = new ArrayList<>();
        // A failure turns into exactly one failed Outcome holding a PlatformError. That error has
        // code "1", the exception's toString as its message and null details. Exactly one line is
        // also logged under the ZaltaVioApiImpl tag.
        new CallbackAdapter(0, (geofenceapi.ResultCallback) replies::add).onFailure(new IllegalStateException("boom"));
        assertEquals(1, replies.size());
        assertTrue(replies.get(0).isFailure());
        PlatformError error = (PlatformError) replies.get(0).exceptionOrNull();
        assertEquals("1", error.code);
        assertEquals("java.lang.IllegalStateException: boom", error.getMessage());
        assertNull(error.details);
        assertEquals(1, ShadowLog.getLogsForTag("ZaltaVioApiImpl").size());
    }

    @Test
    public void onMarkerClickReportsKnownMarkers() {
        MarkerController controller = new MarkerController(message -> {
            seen.add(message);
            return kotlin.Unit.INSTANCE;
        });
        // Marker id m1 maps to the name office, and taps on office are marked as consumed. m2 has
        // no mapping.
        controller.ids.put("m1", "office");
        controller.consumeTaps.put("office", true);
        CallbackAdapter adapter = new CallbackAdapter(0, controller);
        // A known marker returns its consume flag and reports "tapped office". An unknown marker
        // returns false and reports nothing.
        assertTrue(adapter.onMarkerClick(new Marker("m1")));
        assertFalse(adapter.onMarkerClick(new Marker("m2")));
        assertEquals(List.of("tapped office"), seen);
    }

    @Test
    public void constructByKind() throws Exception {
        // Kind 5 holds a Constructor and invokes it. Kind 0 with a Class instantiates that class.
        // Integer has no no-argument constructor, so that attempt must fail with a
        // RuntimeException whose message names the class.
        assertEquals(new ArrayList<>(), new CallbackAdapter(5, ArrayList.class.getConstructor()).construct());
        assertTrue(new CallbackAdapter(0, StringBuilder.class).construct() instanceof StringBuilder);
        RuntimeException e = assertThrows(RuntimeException.class, () -> new CallbackAdapter(0, Integer.class).construct());
        assertTrue(e.getMessage().contains("java.lang.Integer"));
    }
}
