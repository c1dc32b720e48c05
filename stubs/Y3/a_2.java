// Stand-in for Flutter's plugin interface: the engine attaches and detaches the plugin.
package Y3;

public interface a_2 {
    void f(X0.l_2 binding);

    void l(X0.l_2 binding);
}
