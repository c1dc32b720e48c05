// Stand-in for Nearby Connections' payload transfer update.
package N1;

public class h_2 {
    /** The payload id. */
    public final long g;
    /** The status: 1 success, 2 failure, 3 in progress. */
    public final int h;
    /** The total bytes. */
    public final long i;
    /** The bytes transferred. */
    public final long j;

    public h_2(long g, int h, long i, long j) {
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }
}
