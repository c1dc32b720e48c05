// Stand-in for a merged class: Flutter's method call (h the method, i_2 the arguments) and plugin binding
// (i_2 the messenger), and Nearby Connections' accept call (h the endpoint id, i_2 the holder of the
// payload callback) and failure listener of a connection request.
package X0;

import M1.a_2;

import com.google.android.gms.common.api.Status;

import java.util.Map;

public class l_2 implements K1.r_2, R1.e_2 {
    public final Object h;
    public final Object i_2;

    public l_2(Object h, Object i_2) {
        this.h = h;
        this.i_2 = i_2;
    }

    public l_2(K1.s_2 client, String endpointId, D2.b_2 listener) {
        this(endpointId, listener);
    }

    public l_2(K1.s_2 client, String endpointId, int tag, boolean b) {
        this(endpointId, null);
    }

    /** The argument of that name. */
    public Object d(String key) {
        return i_2 == null ? null : ((Map<?, ?>) i_2).get(key);
    }

    /** Accepts the pending connection; once both sides have, both are told it is connected. */
    @Override
    public int b(K1.s_2 client) {
        final a_2 phone = client.a;
        final String endpointId = (String) h;
        final a_2.Link link = phone.links.get(endpointId);
        if (link == null || link.connected) {
            return 8011;
        }
        link.payloads = (N1.j_2) ((D2.b_2) i_2).a;
        final a_2.Link other = a_2.find(endpointId).links.get(phone.id);
        if (other.payloads != null) {
            link.connected = other.connected = true;
            link.callback.c(endpointId, new C1.b_2(new Status(0), 0));
            other.callback.c(phone.id, new C1.b_2(new Status(0), 0));
        }
        return 0;
    }

    @Override
    public void f(Exception exception) {
    }
}
