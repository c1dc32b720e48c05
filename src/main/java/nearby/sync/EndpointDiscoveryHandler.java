/*
 * Turns the two discovery callbacks into calls on the plugin's channel, each carrying a raw
 * HashMap keyed by the names the Dart side reads: a found endpoint carries its id, name and
 * service id, and a lost one carries only its id.
 */
package nearby.sync;

import android.util.Log;

import java.util.HashMap;

/** Forwards discovery events to Dart. */
public final class EndpointDiscoveryHandler extends N1.d_2 {
    public final NearbySyncPlugin plugin;

    public EndpointDiscoveryHandler(NearbySyncPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void a(final String endpointId, final N1.f_2 info) {
        Log.d("nearby_sync", "Endpoint found: " + endpointId);
        final HashMap map = new HashMap();
        map.put("endpointId", endpointId);
        // In the info, b holds the endpoint name and a holds the service id.
        map.put("endpointName", info.b);
        map.put("serviceId", info.a);
        plugin.channel.f("onEndpointFound", map, null);
    }

    @Override
    public final void b(final String endpointId) {
        Log.d("nearby_sync", "Endpoint lost: " + endpointId);
        final HashMap map = new HashMap();
        map.put("endpointId", endpointId);
        plugin.channel.f("onEndpointLost", map, null);
    }
}
