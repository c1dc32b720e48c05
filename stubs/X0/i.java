// Stand-in for Nearby Connections' start-advertising call.
package X0;

import M1.a_2;

public class i implements K1.r_2 {
    /** The name. */
    public String g;
    /** The service id. */
    public String h;
    /** The holder of the connection callback. */
    public D2.b_2 i_2;
    public N1.a_2 j;

    @Override
    public int b(K1.s_2 client) {
        final a_2 phone = client.a;
        if (phone.advertised != null) {
            return 8001;
        }
        phone.advertised = h;
        phone.name = g;
        phone.connections = (N1.c_2) i_2.a;
        for (a_2 other : a_2.phones.values()) {
            if (h.equals(other.discovered) && other != phone) {
                other.discovery.a(phone.id, new N1.f_2(h, g));
            }
        }
        return 0;
    }
}
