// Stand-in for Play services' task success listener.
package R1;

public interface f_2 {
    void r(Object result);
}
