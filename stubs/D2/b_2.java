// Stand-in for Play services' listener holder.
package D2;

public class b_2 {
    /** The listener. */
    public final Object a;
    /** Its key. */
    public final String b;

    public b_2(Object a, String b) {
        this.a = a;
        this.b = b;
    }
}
