// Stand-in for a merged class of Nearby Connections: a stream holder (h a ParcelFileDescriptor or null,
// i the InputStream) and the success listener of a discovery start.
package X0;

public class e_2 implements R1.f_2 {
    public Object h;
    public Object i;

    public e_2(Object h, int tag, Object i) {
        this.h = h;
        this.i = i;
    }

    @Override
    public void r(Object result) {
    }
}
