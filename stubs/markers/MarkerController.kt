// Stand-in for the map plugin's marker controller: the app's markers by map marker id.
package markers

import com.google.android.gms.maps.model.Marker

class MarkerController(@JvmField val listener: (String) -> Unit) {
    // map marker id -> app marker id
    @JvmField val ids = HashMap<String, String>()
    // app marker id -> whether a tap on it is consumed
    @JvmField val consumeTaps = HashMap<String, Boolean>()

    companion object {
        @JvmStatic
        fun handleMarkerClick(controller: MarkerController, marker: Marker): Boolean {
            val id = controller.ids[marker.id] ?: return false
            controller.listener("tapped $id")
            return controller.consumeTaps[id] == true
        }
    }
}
