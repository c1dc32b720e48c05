// Stand-in for Nearby Connections' constant calls: j stops advertising, l stops discovery, k disconnects
// every endpoint; m is the failure listener of a discovery start.
package K1;

import M1.a_2;

import java.util.ArrayList;

public class o_2 implements r_2, R1.e_2 {
    public static final o_2 j = new o_2();
    public static final o_2 k = new o_2();
    public static final o_2 l = new o_2();
    public static final o_2 m = new o_2();

    @Override
    public int b(s_2 client) {
        final a_2 phone = client.a;
        if (this == j && phone.advertised != null) {
            final String serviceId = phone.advertised;
            phone.advertised = null;
            phone.connections = null;
            for (a_2 other : a_2.phones.values()) {
                if (serviceId.equals(other.discovered)) {
                    other.discovery.b(phone.id);
                }
            }
        } else if (this == l) {
            phone.discovered = null;
            phone.discovery = null;
        } else if (this == k) {
            for (String endpointId : new ArrayList<>(phone.links.keySet())) {
                phone.disconnect(endpointId);
            }
        }
        return 0;
    }

    @Override
    public void f(Exception exception) {
    }
}
