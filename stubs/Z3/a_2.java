// Stand-in for Flutter's activity-aware plugin interface.
package Z3;

public interface a_2 {
    void e(N2.c_2 binding);

    void d();

    void g(N2.c_2 binding);

    void i();
}
