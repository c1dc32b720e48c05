// Stand-in for Nearby Connections' connection-request call.
package X0;

import M1.a_2;

/**
 * Fires both sides' connection callbacks synchronously with a random four-digit token, unlike
 * asynchronous Nearby Connections.
 */
public class t_2 implements K1.r_2 {
    public final String name;
    public final String endpointId;
    /** The holder of the connection callback. */
    public final D2.b_2 listener;

    public t_2(K1.s_2 client, String name, String endpointId, D2.b_2 listener) {
        this.name = name;
        this.endpointId = endpointId;
        this.listener = listener;
    }

    @Override
    public int b(K1.s_2 client) {
        final a_2 phone = client.a;
        final a_2 other = a_2.find(endpointId);
        if (other == null || other.advertised == null) {
            return 8011;
        }
        final String digits = String.format("%04d", a_2.random.nextInt(10000));
        final N1.c_2 callback = (N1.c_2) listener.a;
        phone.links.put(other.id, new a_2.Link(callback));
        other.links.put(phone.id, new a_2.Link(other.connections));
        callback.b(other.id, new N1.b_2(false, other.name, digits));
        other.connections.b(phone.id, new N1.b_2(true, name, digits));
        return 0;
    }
}
