/*
 * Answers true on the held result whenever a task succeeds, whatever the mode. NearbySyncPlugin
 * uses 0 for acceptConnection, 1 for rejectConnection, 2 for discovery, 3 for advertising and 4
 * for requestConnection.
 */
package nearby.sync;

import H3.i;

import android.util.Log;

/** Reports a successful task to the method call result; modes 2 and 3 also log the started operation. */
public final class SuccessResultCallback implements R1.f_2 {
    /**
     * Fixed by the constructor; it only decides whether a log line is written first.
     */
    public final int mode;
    public final i result;

    public SuccessResultCallback(i result, int mode) {
        this.mode = mode;
        this.result = result;
    }

    @Override
    public final void r(final Object o) {
        switch (mode) {
            // default shares case 0, so an unknown mode answers true without logging.
            default:
            case 0: {
                // The value is cast to Void, and it is never passed to result.
                final Void aVoid = (Void) o;
                this.result.a(true);
                break;
            }

            case 1: {
                final Void aVoid = (Void) o;
                this.result.a(true);
                break;
            }

            case 2: {
                final Void aVoid = (Void) o;
                Log.d("nearby_sync", "Successfully started discovery.");
                this.result.a(true);
                break;
            }

            case 3: {
                final Void aVoid = (Void) o;
                Log.d("nearby_sync", "Successfully started advertising.");
                this.result.a(true);
                break;
            }

            case 4: {
                final Void aVoid = (Void) o;
                this.result.a(true);
                break;
            }

        }
    }
}
