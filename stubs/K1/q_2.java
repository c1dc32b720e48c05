// Stand-in for Nearby Connections' wrapper of a connection callback: it forwards each event.
package K1;

public class q_2 extends N1.c_2 {
    public final N1.c_2 callback;

    public q_2(s_2 client, N1.c_2 callback) {
        this.callback = callback;
    }

    @Override
    public void b(String endpointId, N1.b_2 info) {
        callback.b(endpointId, info);
    }

    @Override
    public void c(String endpointId, C1.b_2 resolution) {
        callback.c(endpointId, resolution);
    }

    @Override
    public void d(String endpointId) {
        callback.d(endpointId);
    }
}
