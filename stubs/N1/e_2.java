// Stand-in for Nearby Connections' discovery options.
package N1;

public class e_2 {
    public boolean h, i, j, k, m, n, o, p, v, w, x, y;
    public int q, r;
    public long t;
    public int[] u;
    public N1.i g;
}
