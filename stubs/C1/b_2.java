// Stand-in for a merged class of Nearby Connections: a connection result (h the Status), the reject call
// (h the endpoint), the disconnect call (tag 8; h an endpoint, or K1.o_2.k for every endpoint) and the
// completion listener of a disconnect (tag 9).
package C1;

import M1.a_2;

import com.google.android.gms.common.api.Status;

public class b_2 implements K1.r_2, Runnable {
    public final Object h;
    public final int tag;

    public b_2(Object h, int tag) {
        this.h = h;
        this.tag = tag;
    }

    public b_2(K1.s_2 client, K1.p_2 endpoint) {
        this(endpoint, 0);
    }

    @Override
    public int b(K1.s_2 client) {
        if (h instanceof K1.o_2) {
            return ((K1.o_2) h).b(client);
        }
        final a_2 phone = client.a;
        final String endpointId = ((K1.p_2) h).a;
        if (tag == 8) {
            phone.disconnect(endpointId);
            return 0;
        }
        final a_2.Link link = phone.links.get(endpointId);
        if (link == null || link.connected) {
            return 8011;
        }
        phone.links.remove(endpointId);
        final a_2.Link other = a_2.find(endpointId).links.remove(phone.id);
        link.callback.c(endpointId, new b_2(new Status(8004), 0));
        other.callback.c(phone.id, new b_2(new Status(8004), 0));
        return 0;
    }

    @Override
    public void run() {
    }
}
