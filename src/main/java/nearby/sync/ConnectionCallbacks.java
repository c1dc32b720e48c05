/*
 * Turns connection events for one endpoint into maps and hands each to plugin.channel.f under a
 * method name that starts with "response." when mode is 0 and with "request." otherwise. Each of
 * the three handlers puts endpointId in its map. b adds the name, digits and incoming flag from
 * its info argument, and c adds a reduced status code. Mode is fixed at construction, and
 * NearbySyncPlugin builds one instance with 0 and one with 1, so both kinds of event share this
 * code and differ only in names and log text.
 */
package nearby.sync;

import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;

/** Forwards connection events to Dart; mode 0 serves advertising, any other mode discovery. */
public final class ConnectionCallbacks extends N1.c_2 {
    /**
     * Fixed by the constructor; 0 selects the "response." names and every other value the
     * "request." names.
     */
    public final int mode;
    /**
     * Read on every event for its channel, which the plugin sets when an activity attaches and
     * clears when it detaches.
     */
    public final NearbySyncPlugin plugin;

    public ConnectionCallbacks(NearbySyncPlugin plugin, int mode) {
        this.mode = mode;
        this.plugin = plugin;
    }

    /**
     * Both branches build the same four keys: endpointId, the name cast from info.b, the digits
     * from info.a() and the incoming flag from info.a.
     */
    @Override
    public final void b(final String endpointId, final N1.b_2 info) {
        switch (mode) {
            case 0: {
                Log.d("nearby_sync", "Advertising connection initiated.");
                final HashMap map = new HashMap();
                map.put("endpointId", endpointId);
                map.put("endpointName", (String) info.b);
                map.put("authenticationDigits", info.a());
                map.put("isIncomingConnection", info.a);
                plugin.channel.f("response.onConnectionInitiated", map, null);
                return;
            }

            // default shares the body of case 1, so a mode such as 2 or -1 reports with the same
            // names as discovery.
            default:
            case 1: {
                Log.d("nearby_sync", "Discover connection initiated.");
                final HashMap map = new HashMap();
                map.put("endpointId", endpointId);
                map.put("endpointName", (String) info.b);
                map.put("authenticationDigits", info.a());
                map.put("isIncomingConnection", info.a);
                plugin.channel.f("request.onConnectionInitiated", map, null);
                return;
            }
        }
    }

    /**
     * Reads the status code from resolution.h and sends only the reduced code, never the raw one;
     * the raw code appears only in the log line.
     */
    @Override
    public final void c(final String endpointId, final C1.b_2 resolution) {
        switch (mode) {
            case 0: {
                final Status status = (Status) resolution.h;
                Log.d("nearby_sync", "Advertising connection updated. Code=" + status.g);
                final HashMap map = new HashMap();
                map.put("endpointId", endpointId);
                // Status code mapped to the value reported to Dart; unknown codes become -1.
                int code = -1;
                // Worked mapping for advertising: 0 gives 0, 8004 gives 1, 13 gives 2, and any
                // other code, e.g. 7, gives -1.
                switch (status.g) {
                    case 0: {
                        code = 0;
                        break;
                    }

                    case 13: {
                        code = 2;
                        break;
                    }

                    case 8004: {
                        code = 1;
                        break;
                    }
                }
                // statusCode is always one of -1, 0, 1 or 2.
                map.put("statusCode", code);
                plugin.channel.f("response.onConnectionResult", map, null);
                return;
            }

            default:
            case 1: {
                final Status status = (Status) resolution.h;
                Log.d("nearby_sync", "Discover connection updated. Code=" + status.g);
                final HashMap map = new HashMap();
                map.put("endpointId", endpointId);
                // Status code mapped to the value reported to Dart; unknown codes become -1.
                int code = -1;
                // Same mapping as advertising: an unlisted code, e.g. 7, gives -1 on both sides.
                switch (status.g) {
                    case 0: {
                        code = 0;
                        break;
                    }

                    case 13: {
                        code = 2;
                        break;
                    }

                    case 8004: {
                        code = 1;
                        break;
                    }
                }
                map.put("statusCode", code);
                plugin.channel.f("request.onConnectionResult", map, null);
                return;
            }
        }
    }

    /**
     * Only the endpointId is sent; this switch has a bare default without a case 1 label, yet it
     * routes mode 1 and every other non-zero mode the same way.
     */
    @Override
    public final void d(final String endpointId) {
        switch (mode) {
            case 0: {
                Log.d("nearby_sync", "Advertising connection disconnected.");
                final HashMap map = new HashMap();
                map.put("endpointId", endpointId);
                plugin.channel.f("response.onDisconnected", map, null);
                return;
            }

            default: {
                Log.d("nearby_sync", "Discover connection disconnected.");
                final HashMap map = new HashMap();
                map.put("endpointId", endpointId);
                plugin.channel.f("request.onDisconnected", map, null);
                return;
            }
        }
    }
}
