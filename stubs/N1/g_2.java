// Stand-in for Nearby Connections' payload.
package N1;

public class g_2 {
    /** The id. */
    public final long a;
    /** The type; 3 is a stream. */
    public final int b;
    /** The stream holder. */
    public final X0.e_2 d;

    public g_2(long a, int b, byte[] bytes, Object file, X0.e_2 d) {
        this.a = a;
        this.b = b;
        this.d = d;
    }
}
