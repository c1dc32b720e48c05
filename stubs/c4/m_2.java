// Stand-in for Flutter's method-call handler.
package c4;

public interface m_2 {
    void c(X0.l_2 call, H3.i result);
}
