// Stand-in for Nearby Connections' payload callback.
package N1;

public abstract class j_2 {
    /** A payload was received. */
    public abstract void a(String endpointId, g_2 payload);

    /** A transfer update. */
    public abstract void handlePayloadUpdate(String endpointId, h_2 update);
}
