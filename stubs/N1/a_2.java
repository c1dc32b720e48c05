// Stand-in for Nearby Connections' advertising options.
package N1;

public class a_2 {
    public boolean h, i, j, k, m, o, p, q, r, s, t, z, A, B, C, F, I, K, L, M, N;
    public int u, v, G, J;
    public long x;
    public int[] D, E;
    public N1.i g;
}
