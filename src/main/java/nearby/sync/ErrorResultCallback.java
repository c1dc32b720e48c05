/*
 * Reports a task failure on the held result as the code "Failure" with the exception's message and
 * no details. All five modes and any other value make the same call.
 */
package nearby.sync;

import H3.i;

/** Reports a failed task to the method call result; the mode only tells the call sites apart. */
public final class ErrorResultCallback implements R1.e_2 {
    /**
     * NearbySyncPlugin uses 0 for acceptConnection, 1 for rejectConnection, 2 for startDiscovery,
     * 3 for startAdvertising and 4 for requestConnection.
     */
    public final int mode;
    public final i result;

    public ErrorResultCallback(i result, int mode) {
        this.mode = mode;
        this.result = result;
    }

    /**
     * getMessage() may return null, and that null is then passed on as the message.
     */
    @Override
    public final void f(final Exception exception) {
        switch (mode) {
            default:
            case 0: {
                this.result.b("Failure", exception.getMessage(), null);
                break;
            }

            case 1: {
                this.result.b("Failure", exception.getMessage(), null);
                break;
            }

            case 2: {
                this.result.b("Failure", exception.getMessage(), null);
                break;
            }

            case 3: {
                this.result.b("Failure", exception.getMessage(), null);
                break;
            }

            case 4: {
                this.result.b("Failure", exception.getMessage(), null);
                break;
            }

        }
    }
}
