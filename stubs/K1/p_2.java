// Stand-in for Nearby Connections' endpoint request.
package K1;

public class p_2 {
    /** The endpoint id. */
    public final String a;

    public p_2(String a, byte b) {
        this.a = a;
    }
}
