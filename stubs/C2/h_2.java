// Stand-in for Nearby Connections' success listener of a discovery stop.
package C2;

public class h_2 implements R1.f_2 {
    public h_2(K1.s_2 client, int tag) {
    }

    @Override
    public void r(Object result) {
    }
}
