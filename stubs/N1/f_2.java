// Stand-in for Nearby Connections' discovered-endpoint info.
package N1;

public class f_2 {
    /** The service id. */
    public final String a;
    /** The endpoint name. */
    public final String b;

    public f_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
