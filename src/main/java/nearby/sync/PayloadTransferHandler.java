package nearby.sync;

import N1.h_2;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import r.j_2;

/**
 * Forwards every transfer update to Dart and delivers the bytes that each payload's reader thread
 * collects in its own buffer.
 */
public final class PayloadTransferHandler extends N1.j_2 {
    public final NearbySyncPlugin plugin;
    public final j_2 readerThreads;

    public PayloadTransferHandler(NearbySyncPlugin plugin) {
        this.plugin = plugin;
        this.readerThreads = new j_2(0);
    }

    /** Starts a reader thread for each stream payload received. */
    @Override
    public final void a(final String endpointId, final N1.g_2 payload) {
        if (payload.b == 3) {
            final PayloadReaderThread thread = new PayloadReaderThread(this, payload);
            this.readerThreads.put(payload.a, thread);
            thread.start();
        }
    }

    public final void handlePayloadUpdate(final String endpointId, final h_2 update) {
        final HashMap map = new HashMap();
        map.put("endpointId", endpointId);
        map.put("payloadId", update.g);
        map.put("status", update.h);
        map.put("bytesTransferred", update.j);
        map.put("totalBytes", update.i);
        // For a payload with a reader thread, any status other than 3 interrupts that thread, which
        // ends its copy loop once the stream is empty.
        if (readerThreads.containsKey(update.g) && update.h != 3) {
            ((Thread) readerThreads.get(update.g)).interrupt();
        }
        // The progress update goes out before the received bytes, so Dart sees the status 1 update
        // first.
        this.plugin.channel.f("onPayloadTransferUpdate", map, null);
        // A finished transfer of a read stream delivers the buffered bytes and clears the buffer.
        if (readerThreads.containsKey(update.g) && update.h == 1) {
            final HashMap received = new HashMap();
            received.put("endpointId", endpointId);
            received.put("payloadId", update.g);
            received.put("type", 1);
            final PayloadReaderThread reader = (PayloadReaderThread) readerThreads.get(update.g);
            try {
                // Waits for the reader to copy what is left in the stream.
                reader.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            final ByteArrayOutputStream buffer = reader.buffer;
            received.put("bytes", buffer.toByteArray());
            // toByteArray returns a copy, so resetting afterwards leaves the sent bytes intact and
            // empties the buffer.
            buffer.reset();
            this.plugin.channel.f("onPayloadReceived", received, null);
        }
    }
}
