// Stand-in for Play services' registration builder: a register call, an unregister call and their listener.
package F;

public class c_2 {
    public int a;
    public K1.r_2 b;
    public K1.r_2 c;
    public D2.b_2 d;

    public c_2 a() {
        return this;
    }
}
