// Stand-in for Nearby Connections' connection callback.
package N1;

public abstract class c_2 {
    /** A connection was initiated. */
    public abstract void b(String endpointId, b_2 info);

    /** Its result. */
    public abstract void c(String endpointId, C1.b_2 resolution);

    public abstract void d(String endpointId);
}
