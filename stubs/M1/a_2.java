// Stand-in for Nearby Connections' entry point. Each activity is one phone, and an instance of this class
// is that phone's Nearby service: its state outlives the clients handed out for it.
package M1;

import android.app.Activity;

import java.util.HashMap;
import java.util.Random;

public class a_2 {
    /** Every phone of this process, all in range of each other. */
    public static final HashMap<Activity, a_2> phones = new HashMap<>();
    public static final Random random = new Random();

    /** The endpoint id, 4 random characters. */
    public final String id;
    public final K1.b_2 registry = new K1.b_2();
    /** The advertised service id and name, and the connection callback; null when not advertising. */
    public String advertised;
    public String name;
    public N1.c_2 connections;
    /** The discovered service id and the discovery callback; null when not discovering. */
    public String discovered;
    public N1.d_2 discovery;
    /** The pending and established connections, by the other endpoint's id. */
    public final HashMap<String, Link> links = new HashMap<>();

    a_2(String id) {
        this.id = id;
    }

    public static K1.s_2 a(Activity activity) {
        a_2 phone = phones.get(activity);
        while (phone == null) {
            final StringBuilder id = new StringBuilder();
            while (id.length() < 4) {
                id.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.nextInt(36)));
            }
            if (find(id.toString()) == null) {
                phones.put(activity, phone = new a_2(id.toString()));
            }
        }
        return new K1.s_2(phone);
    }

    public static a_2 find(String endpointId) {
        for (a_2 phone : phones.values()) {
            if (phone.id.equals(endpointId)) {
                return phone;
            }
        }
        return null;
    }

    /** Ends the connection with the endpoint; the other phone is told it is disconnected. */
    public void disconnect(String endpointId) {
        if (links.remove(endpointId) != null) {
            final Link other = find(endpointId).links.remove(id);
            if (other != null) {
                other.callback.d(id);
            }
        }
    }

    /** One side of a connection. */
    public static final class Link {
        public final N1.c_2 callback;
        /** Set when this side accepts. */
        public N1.j_2 payloads;
        public boolean connected;

        public Link(N1.c_2 callback) {
            this.callback = callback;
        }
    }
}
