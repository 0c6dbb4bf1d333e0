// Stand-in for the plugin channel's reply callback to a geofence call.
package geofenceapi;

import outcome.Outcome;

public interface ResultCallback {
    void reply(Outcome outcome);
}
