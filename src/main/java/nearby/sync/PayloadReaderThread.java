package nearby.sync;

import A1.t_2;

import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies a stream payload into its own buffer on its own thread; it ends on interrupt once the
 * stream holds no more data, after 5 s without data, or on an IOException.
 */
public final class PayloadReaderThread extends Thread {
    public final PayloadTransferHandler transfer;
    public final N1.g_2 payload;
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public PayloadReaderThread(PayloadTransferHandler transfer, N1.g_2 payload) {
        this.transfer = transfer;
        this.payload = payload;
    }

    @Override
    public final void run() {
        X0.e_2 streamPayload = this.payload.d;
        InputStream stream = (InputStream) streamPayload.i;
        // With no stream yet, one is opened over the file descriptor and stored back in the
        // payload, so later reads reuse it.
        if (stream == null) {
            ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) streamPayload.h;
            t_2.f(parcelFileDescriptor);
            streamPayload.i = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
            stream = (InputStream) streamPayload.i;
        }
        long lastActivity = SystemClock.elapsedRealtime();
        // Copies the stream into the buffer until interrupted with nothing left, idle for 5 s, or
        // failing.
        while (true) {
            if (SystemClock.elapsedRealtime() - lastActivity >= 5000) {
                Log.e("nearby_sync", "Read data from stream but timed out.");
                return;
            }
            try {
                // Read before available(), so bytes already in the stream at the interrupt are
                // still copied.
                final boolean interrupted = isInterrupted();
                final int available = stream.available();
                // There is no sleep between empty checks, so the loop keeps polling until data
                // arrives, the thread is interrupted, or 5 s pass.
                if (available <= 0) {
                    if (interrupted) {
                        return;
                    }
                    continue;
                }
                final byte[] b = new byte[available];
                final int read = stream.read(b);
                if (read <= 0) {
                    continue;
                }
                // The 5 s limit counts from the last written chunk, so a steady flow keeps the
                // thread running.
                lastActivity = SystemClock.elapsedRealtime();
                this.buffer.write(b, 0, read);

            } catch (IOException e) {
                Log.e("nearby_sync", "Failed to read bytes from InputStream.", e);
                break;
            }
        }
    }
}
