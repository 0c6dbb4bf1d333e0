/*
 * Starts the start-up components when Android creates this content provider. onCreate reads the
 * meta-data bundle from this provider's own manifest entry and passes it to the shared
 * StartupManager, which discovers and creates the listed components. The provider serves no data:
 * every query and change method throws IllegalStateException.
 */
package app.startup;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import failures.InitializationException;

/** Runs at launch, before the app's first component, and hands its meta-data to StartupManager. */
public final class StartupProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        Context context = getContext();
        try {
            // Looks the provider up by its own class name in the app's package, so the meta-data
            // comes from this provider's manifest entry and no other.
            ComponentName component = new ComponentName(context.getPackageName(), StartupProvider.class.getName());
            StartupManager.getInstance(context)
                    .discoverComponents(context.getPackageManager().getProviderInfo(component, PackageManager.GET_META_DATA).metaData);
        } catch (PackageManager.NameNotFoundException e) {
            // A provider the package manager cannot find fails onCreate with the lookup error
            // wrapped in InitializationException.
            throw new InitializationException(e);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public String getType(Uri uri) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }
}
