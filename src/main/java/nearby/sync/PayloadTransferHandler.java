package nearby.sync;

import N1.h_2;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import r.j_2;

/**
 * Forwards every transfer update to Dart and collects the bytes that reader threads write into one
 * buffer shared by all payloads.
 */
public final class PayloadTransferHandler extends N1.j_2 {
    public long payloadId;
    public final NearbySyncPlugin plugin;
    public final j_2 readerThreads;
    public final ByteArrayOutputStream buffer;

    public PayloadTransferHandler(NearbySyncPlugin plugin) {
        this.plugin = plugin;
        this.readerThreads = new j_2(0);
        this.buffer = new ByteArrayOutputStream();
    }

    /** Starts a reader thread for each stream payload received. */
    @Override
    public final void a(final String s, final N1.g_2 payload) {
        if (payload.b == 3) {
            this.payloadId = payload.a;
            final PayloadReaderThread thread = new PayloadReaderThread(this, payload);
            this.readerThreads.put(payload.a, thread);
            thread.start();
        }
    }

    public final void handlePayloadUpdate(final String s, final h_2 update) {
        final HashMap map = new HashMap();
        map.put("endpointId", s);
        map.put("payloadId", update.g);
        map.put("status", update.h);
        map.put("bytesTransferred", update.j);
        map.put("totalBytes", update.i);
        final j_2 readerThreads = this.readerThreads;
        // For a payload with a reader thread, any status other than 3 interrupts that thread and
        // ends its copy loop.
        if (readerThreads.containsKey(update.g) && update.h != 3) {
            ((Thread) readerThreads.get(update.g)).interrupt();
        }
        // The progress update goes out before the received bytes, so Dart sees the status 1 update
        // first.
        this.plugin.channel.f("onPayloadTransferUpdate", map, null);
        // A finished transfer of a read stream delivers the buffered bytes and clears the buffer.
        if (readerThreads.containsKey(update.g) && update.h == 1) {
            final HashMap map2 = new HashMap();
            map2.put("endpointId", s);
            // Reports the stored payloadId field, not update.g, as the payload id.
            map2.put("payloadId", this.payloadId);
            map2.put("type", 1);
            final ByteArrayOutputStream buffer = this.buffer;
            map2.put("bytes", buffer.toByteArray());
            // toByteArray returns a copy, so resetting afterwards leaves the sent bytes intact and
            // empties the buffer for the next transfer.
            buffer.reset();
            this.plugin.channel.f("onPayloadReceived", map2, null);
        }
    }
}
