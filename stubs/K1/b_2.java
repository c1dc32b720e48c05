// Stand-in for Nearby Connections' listener registry: registrations are kept by their listener's key.
package K1;

import java.util.HashMap;

public class b_2 {
    public final HashMap<String, F.c_2> registered = new HashMap<>();

    public D2.b_2 a(s_2 client, Object listener, String key) {
        return new D2.b_2(listener, key);
    }

    /** Runs the register call and keeps the registration when it succeeds. */
    public R1.s_2 b(s_2 client, F.c_2 registration) {
        final int code = registration.b.b(client);
        if (code == 0) {
            registered.put(registration.d.b, registration);
        }
        return new R1.s_2(code);
    }

    /** Runs the unregister call of what was registered under the key. */
    public R1.s_2 c(s_2 client, String key) {
        final F.c_2 registration = registered.remove(key);
        return new R1.s_2(registration == null ? 0 : registration.c.b(client));
    }
}
