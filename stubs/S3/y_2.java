// Stand-in for Play services' call builder.
package S3;

public class y_2 {
    /** The call. */
    public K1.r_2 c;
    /** The method key. */
    public int b;

    public static y_2 b() {
        return new y_2();
    }

    public y_2 a() {
        return this;
    }
}
