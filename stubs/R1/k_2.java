// Stand-in for Play services' task executors.
package R1;

public class k_2 {
    /** The main-thread executor; here it runs each listener on the calling thread. */
    public static final F1.a_2 a = new F1.a_2();
}
