// Stand-in for Nearby Connections' connection info.
package N1;

public class b_2 {
    /** Whether the connection is incoming. */
    public final boolean a;
    /** The other endpoint's name. */
    public final Object b;
    public final String digits;

    public b_2(boolean a, Object b, String digits) {
        this.a = a;
        this.b = b;
        this.digits = digits;
    }

    /** The authentication digits. */
    public String a() {
        return digits;
    }
}
