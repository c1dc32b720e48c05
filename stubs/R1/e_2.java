// Stand-in for Play services' task failure listener.
package R1;

public interface e_2 {
    void f(Exception exception);
}
