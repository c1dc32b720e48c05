// Stand-in for Nearby Connections' client: a view of one phone's Nearby service.
package K1;

public class s_2 {
    /** The phone. */
    public final M1.a_2 a;
    /** The phone's listener registry. */
    public final b_2 j;

    public s_2(M1.a_2 phone) {
        a = phone;
        j = phone.registry;
    }

    public D2.b_2 d(Object listener, String tag) {
        return new D2.b_2(listener, tag);
    }

    public R1.s_2 e(int type, S3.y_2 call) {
        return new R1.s_2(call.c.b(this));
    }

    public void f(String endpointId) {
    }

    public void g(String endpointId) {
    }
}
