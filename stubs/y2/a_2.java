// Stand-in for Flutter's method channel.
package y2;

/**
 * f records the call and never answers the callback.
 */
public class a_2 {
    public final c4.f_2 messenger;
    public final String name;

    public a_2(c4.f_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void j(c4.m_2 handler) {
        if (handler == null) {
            messenger.handlers.remove(name);
        } else {
            messenger.handlers.put(name, handler);
        }
    }

    public void f(String method, Object arguments, H3.i callback) {
        messenger.received.add(new X0.l_2(method, arguments));
    }
}
