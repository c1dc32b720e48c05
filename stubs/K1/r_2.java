// Stand-in for a call on Nearby Connections: it does its work on the phone and returns a status code.
package K1;

public interface r_2 {
    /** Returns 0 on success, else the status code of the failure. */
    int b(s_2 client);
}
