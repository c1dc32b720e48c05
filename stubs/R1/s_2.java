// Stand-in for Play services' task: complete when made, a success or a failure with a status code.
package R1;

import java.util.concurrent.Executor;

public class s_2 {
    /** Null on success. */
    public final Exception failure;

    /** A status code of 0 is a success. */
    public s_2(int code) {
        final String name = switch (code) {
            case 8001 -> "STATUS_ALREADY_ADVERTISING";
            case 8002 -> "STATUS_ALREADY_DISCOVERING";
            case 8005 -> "STATUS_NOT_CONNECTED_TO_ENDPOINT";
            case 8011 -> "STATUS_ENDPOINT_UNKNOWN";
            default -> "STATUS_ERROR";
        };
        failure = code == 0 ? null : new Exception(code + ": " + name);
    }

    public void c(Executor executor, f_2 listener) {
        if (failure == null) {
            executor.execute(() -> listener.r(null));
        }
    }

    public void b(Executor executor, e_2 listener) {
        if (failure != null) {
            executor.execute(() -> listener.f(failure));
        }
    }

    /** Runs a completion listener. */
    public void i(Runnable listener) {
        listener.run();
    }
}
