// Stand-in for Nearby Connections' endpoint-discovery callback.
package N1;

public abstract class d_2 {
    /** An endpoint was found. */
    public abstract void a(String endpointId, f_2 info);

    /** An endpoint was lost. */
    public abstract void b(String endpointId);
}
