// Stand-in for Flutter's binary messenger, as the Dart end of every channel on it.
package c4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class f_2 {
    /** The handler of each channel name, as set by y2.a_2.j. */
    public final HashMap<String, m_2> handlers = new HashMap<>();
    /** The calls sent to Dart, in order: h the method, i_2 the arguments. */
    public final List<X0.l_2> received = new ArrayList<>();

    /** Sends a method call from Dart to the channel's handler and returns its result. */
    public H3.i send(String channel, String method, Map<String, Object> arguments) {
        final H3.i result = new H3.i();
        final m_2 handler = handlers.get(channel);
        if (handler == null) {
            result.c();
        } else {
            handler.c(new X0.l_2(method, arguments), result);
        }
        return result;
    }
}
