// Stand-in for Nearby Connections' start-discovery call.
package X0;

import M1.a_2;

/**
 * Ignores the options; found endpoints are reported synchronously, unlike Nearby Connections.
 */
public class m_2 implements K1.r_2 {
    public final String serviceId;
    public final D2.b_2 listener;

    public m_2(K1.s_2 client, String serviceId, D2.b_2 listener, N1.e_2 options) {
        this.serviceId = serviceId;
        this.listener = listener;
    }

    @Override
    public int b(K1.s_2 client) {
        final a_2 phone = client.a;
        if (phone.discovered != null) {
            return 8002;
        }
        phone.discovered = serviceId;
        phone.discovery = (N1.d_2) listener.a;
        for (a_2 other : a_2.phones.values()) {
            if (serviceId.equals(other.advertised) && other != phone) {
                phone.discovery.a(other.id, new N1.f_2(serviceId, other.name));
            }
        }
        return 0;
    }
}
