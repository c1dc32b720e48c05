/*
 * Connects the plugins of several Phone objects in one process and checks each step of the Nearby
 * flow from both sides: the reply to each call and the events each Dart end received. Endpoint ids
 * come from the phone record kept per activity, so a test can name any phone's endpoint without
 * waiting for events. request and connect chain the steps (advertise, discover, request, then
 * accept on both sides), and later tests build on them. The last test bypasses the channel and
 * feeds stream payloads and transfer updates straight into the plugin's payload handler.
 */
package nearby.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import nearby.sync.TwoPhonesExample.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Phones that find, connect and send to each other through their plugins. */
@RunWith(RobolectricTestRunner.class)
public class TwoPhonesTest {
    private static String id(Phone phone) {
        // M1.a_2.a returns a new client for the phone already registered under that activity, so
        // the id is the same on every call.
        return M1.a_2.a(phone.activity).a.id;
    }

    /** A advertises, B discovers and requests a connection to A. */
    private static void request(Phone a, Phone b, String serviceId) {
        a.call("startAdvertising", "serviceId", serviceId, "partnerName", a.name);
        b.call("startDiscovery", "serviceId", serviceId);
        assertEquals("success true", b.call("requestConnection", "partnerName", b.name, "endpointId", id(a)).reply);
    }

    private static void connect(Phone a, Phone b, String serviceId) {
        request(a, b, serviceId);
        assertEquals("success true", a.call("acceptConnection", "endpointId", id(b)).reply);
        assertEquals("success true", b.call("acceptConnection", "endpointId", id(a)).reply);
    }

    @Test
    public void advertisingStartsOnceAndFallsBackToTheDefaultServiceId() {
        final Phone a = new Phone("A");
        // A second start without a stop fails with 8001, and after a stop it succeeds again. An
        // empty serviceId is replaced by the channel name, which B then sees when it discovers
        // with no serviceId.
        assertEquals("success true", a.call("startAdvertising", "serviceId", "advertise", "partnerName", "A").reply);
        assertEquals("error Failure: 8001: STATUS_ALREADY_ADVERTISING",
                a.call("startAdvertising", "serviceId", "advertise", "partnerName", "A").reply);
        assertEquals("success null", a.call("stopAdvertising").reply);
        assertEquals("success true", a.call("startAdvertising", "serviceId", "", "partnerName", "A").reply);
        final Phone b = new Phone("B");
        b.call("startDiscovery");
        assertEquals("com.appshive.nearby_sync", b.last("onEndpointFound").get("serviceId"));
    }

    @Test
    public void discoveryStartsOnceAndStops() {
        final Phone b = new Phone("B");
        assertEquals("success true", b.call("startDiscovery", "serviceId", "discover").reply);
        // The second start fails even with another service id, and after stopDiscovery B is not
        // told of A advertising the same service.
        assertEquals("error Failure: 8002: STATUS_ALREADY_DISCOVERING", b.call("startDiscovery", "serviceId", "x").reply);
        assertEquals("success null", b.call("stopDiscovery").reply);
        new Phone("A").call("startAdvertising", "serviceId", "discover", "partnerName", "A");
        assertFalse(b.methods().contains("onEndpointFound"));
    }

    @Test
    public void discoveryFindsAdvertisersInEitherOrderAndLosesThem() {
        final Phone a = new Phone("A");
        final Phone b = new Phone("B");
        final Phone c = new Phone("C");
        a.call("startAdvertising", "serviceId", "found", "partnerName", "Alpha");
        b.call("startDiscovery", "serviceId", "found");
        // A was advertising before B started discovering and C only after, and B hears of both.
        // Stopping A's advertising then sends B an onEndpointLost carrying only A's id.
        assertEquals(Map.of("endpointId", id(a), "endpointName", "Alpha", "serviceId", "found"),
                b.last("onEndpointFound"));
        c.call("startAdvertising", "serviceId", "found", "partnerName", "Gamma");
        assertEquals(id(c), b.last("onEndpointFound").get("endpointId"));
        a.call("stopAdvertising");
        assertEquals(Map.of("endpointId", id(a)), b.last("onEndpointLost"));
    }

    @Test
    public void requestConnectionInitiatesOnBothSides() {
        final Phone a = new Phone("A");
        final Phone b = new Phone("B");
        request(a, b, "request");
        final Map<?, ?> response = a.last("response.onConnectionInitiated");
        final Map<?, ?> request = b.last("request.onConnectionInitiated");
        // The advertiser sees the connection as incoming and the requester sees it as outgoing,
        // each with the other's name, and both get the same authentication digits to compare.
        assertEquals(List.of(id(b), "B", true),
                List.of(response.get("endpointId"), response.get("endpointName"), response.get("isIncomingConnection")));
        assertEquals(List.of(id(a), "A", false),
                List.of(request.get("endpointId"), request.get("endpointName"), request.get("isIncomingConnection")));
        assertEquals(response.get("authenticationDigits"), request.get("authenticationDigits"));
        // An endpoint id that no phone holds fails with 8011.
        assertEquals("error Failure: 8011: STATUS_ENDPOINT_UNKNOWN",
                b.call("requestConnection", "partnerName", "B", "endpointId", "none").reply);
    }

    @Test
    public void acceptOnBothSidesConnectsAndRejectEndsTheRequest() {
        final Phone a = new Phone("A");
        final Phone b = new Phone("B");
        connect(a, b, "accept");
        // Each side gets status 0 once both have accepted.
        assertEquals(0, a.last("response.onConnectionResult").get("statusCode"));
        assertEquals(0, b.last("request.onConnectionResult").get("statusCode"));

        final Phone c = new Phone("C");
        request(a, c, "accept");
        // Either side may reject, and both then get status code 1. The rejected link is gone, so
        // accepting it afterwards fails with 8011.
        assertEquals("success true", c.call("rejectConnection", "endpointId", id(a)).reply);
        assertEquals(Map.of("endpointId", id(c), "statusCode", 1), a.last("response.onConnectionResult"));
        assertEquals(Map.of("endpointId", id(a), "statusCode", 1), c.last("request.onConnectionResult"));
        assertEquals("error Failure: 8011: STATUS_ENDPOINT_UNKNOWN", a.call("acceptConnection", "endpointId", id(c)).reply);
    }

    @Test
    public void disconnectAndStopAllEndConnections() {
        final Phone a = new Phone("A");
        final Phone b = new Phone("B");
        connect(a, b, "disconnect");
        assertEquals("success null", b.call("disconnectFromEndpoint", "endpointId", id(a)).reply);
        // The other side is told of the disconnect, keyed by the disconnecting phone's id.
        assertEquals(Map.of("endpointId", id(b)), a.last("response.onDisconnected"));

        final Phone c = new Phone("C");
        connect(a, c, "disconnect");
        // A now advertises, holds a connection to C and is discovering, and stopAllEndpoints must
        // end all three. C is disconnected and loses A as an endpoint, and A can start discovery
        // again without the 8002 failure.
        a.call("startDiscovery", "serviceId", "disconnect");
        assertEquals("success null", a.call("stopAllEndpoints").reply);
        assertEquals(Map.of("endpointId", id(a)), c.last("request.onDisconnected"));
        assertEquals(Map.of("endpointId", id(a)), c.last("onEndpointLost"));
        assertEquals("success true", a.call("startDiscovery", "serviceId", "disconnect").reply);
    }

    @Test
    public void sentBytesArriveWholeAfterTheirTransferUpdates() {
        final Phone a = new Phone("A");
        final Phone b = new Phone("B");
        connect(a, b, "payload");
        for (String sent : new String[]{"hello", "hi"}) {
            final byte[] bytes = sent.getBytes(StandardCharsets.UTF_8);
            // Marks where this send's events begin, so that events from earlier sends are skipped.
            final int from = a.dart.received.size();
            assertEquals("success true", b.call("sendPayload", "endpointId", id(a), "bytes", bytes).reply);
            final List<X0.l_2> got = a.dart.received.subList(from, a.dart.received.size());
            assertEquals(List.of("onPayloadTransferUpdate", "onPayloadTransferUpdate", "onPayloadReceived"),
                    List.of(got.get(0).h, got.get(1).h, got.get(2).h));
            // The receiver first sees an in-progress update (status 3). Next comes a success
            // update (status 1) whose transferred and total counts equal the byte length as longs.
            // Last comes the payload itself, with the same id, type 1 and the exact bytes.
            assertEquals(3, got.get(0).d("status"));
            assertEquals(List.of(1, (long) bytes.length, (long) bytes.length),
                    List.of(got.get(1).d("status"), got.get(1).d("bytesTransferred"), got.get(1).d("totalBytes")));
            assertEquals(List.of(got.get(0).d("payloadId"), 1), List.of(got.get(2).d("payloadId"), got.get(2).d("type")));
            assertArrayEquals(bytes, (byte[]) got.get(2).d("bytes"));
        }
        // Two sends give two updates each on the sender's side, and the sender never gets the
        // payload itself.
        assertEquals(4, b.methods().stream().filter("onPayloadTransferUpdate"::equals).count());
        assertNull(b.last("onPayloadReceived"));
    }

    /** A stream that hands out at most one byte a read, fewer than it says are available. */
    private static final class OneByteReads extends ByteArrayInputStream {
        OneByteReads(String text) {
            super(text.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public synchronized int read(byte[] b, int off, int len) {
            // Caps every read at one byte while available() still reports everything that remains,
            // so one read call never returns the whole text.
            return super.read(b, off, Math.min(len, 1));
        }
    }

    @Test
    public void streamsReceivedTogetherArriveWholeAndApart() {
        final Phone a = new Phone("A");
        final List<String> texts = List.of("first", "second");
        final List<OneByteReads> streams = List.of(new OneByteReads(texts.get(0)), new OneByteReads(texts.get(1)));
        // Two stream payloads, with ids 0 and 1, both arrive before either transfer completes.
        for (int id = 0; id < 2; id++) {
            a.plugin.payloadHandler.a("E1", new N1.g_2(id, 3, null, null, new X0.e_2(null, 8, streams.get(id))));
        }
        // Busy-waits until both streams have been read to the end; the loop does not finish if a
        // stream is never drained.
        while (streams.get(0).available() + streams.get(1).available() > 0) {
            Thread.yield();
        }
        // Success updates arrive in reverse order, 1 then 0, and each must yield the text of its
        // own stream, so the bytes have to be kept apart per payload id.
        for (long id : new long[]{1, 0}) {
            a.plugin.payloadHandler.handlePayloadUpdate("E1", new N1.h_2(id, 1, 6, 6));
            final Map<?, ?> got = a.last("onPayloadReceived");
            assertEquals(id, got.get("payloadId"));
            assertEquals(texts.get((int) id), new String((byte[]) got.get("bytes"), StandardCharsets.UTF_8));
        }
    }
}
