// Stand-in for Nearby Connections' send-payload call: the receiving phone gets the payload as a fresh stream,
// then its success update once every byte is in that stream.
package X0;

import M1.a_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Delivers the whole payload synchronously inside the call, reading the stream into memory and
 * firing progress and success updates at once; Nearby Connections transfers asynchronously.
 */
public class c_2 implements K1.r_2 {
    public final String endpointId;
    public final N1.g_2 payload;

    public c_2(K1.s_2 client, String endpointId, N1.g_2 payload) {
        this.endpointId = endpointId;
        this.payload = payload;
    }

    @Override
    public int b(K1.s_2 client) {
        final a_2 phone = client.a;
        final a_2.Link link = phone.links.get(endpointId);
        if (link == null || !link.connected) {
            return 8005;
        }
        final N1.j_2 receiver = a_2.find(endpointId).links.get(phone.id).payloads;
        final byte[] bytes;
        try {
            bytes = ((InputStream) payload.d.i).readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        final ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
        receiver.a(phone.id, new N1.g_2(payload.a, 3, null, null, new e_2(null, 8, stream)));
        final N1.h_2 started = new N1.h_2(payload.a, 3, bytes.length, 0);
        receiver.handlePayloadUpdate(phone.id, started);
        link.payloads.handlePayloadUpdate(endpointId, started);
        final N1.h_2 done = new N1.h_2(payload.a, 1, bytes.length, bytes.length);
        receiver.handlePayloadUpdate(phone.id, done);
        link.payloads.handlePayloadUpdate(endpointId, done);
        return 0;
    }
}
