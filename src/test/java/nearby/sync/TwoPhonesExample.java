/*
 * Builds two Phone objects in one process and runs a whole session, printing each reply and, at
 * the end, every call each Dart end received. Phone hides the wiring: it attaches a fresh plugin
 * to its own activity and messenger, packs Dart calls into argument maps and searches the calls
 * Dart received; the other tests in the package reuse it. The session depends on its order:
 * permissions are granted first, B can only request a connection after its discovery reported A,
 * and B's id as A sees it is read from A's connection-initiated event.
 */
package nearby.sync;

import static org.robolectric.Shadows.shadowOf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/**
 * The example: two phones, each joined to a NearbySyncPlugin as the Flutter engine joins it, driven
 * through their messengers as Dart would drive them.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoPhonesExample {
    /** One phone: an activity, its Dart end and a plugin attached with f then e. */
    public static final class Phone {
        public final String name;
        /**
         * Each Phone gets its own activity, and M1.a_2 keys its phone records by activity, so
         * every Phone gets a separate endpoint with its own id.
         */
        public final S3.l_2 activity = Robolectric.buildActivity(S3.l_2.class).setup().get();
        public final c4.f_2 dart = new c4.f_2();
        public final N2.c_2 binding = new N2.c_2(activity);
        public final NearbySyncPlugin plugin = new NearbySyncPlugin();

        public Phone(String name) {
            this.name = name;
            plugin.f(new X0.l_2(null, dart));
            plugin.e(binding);
        }

        /** Sends a call from Dart, with its arguments as name, value pairs. */
        public H3.i call(String method, Object... arguments) {
            final HashMap<String, Object> map = new HashMap<>();
            // Arguments alternate name and value. An odd count throws
            // ArrayIndexOutOfBoundsException at index + 1, and a name that is not a String throws
            // ClassCastException.
            for (int index = 0; index < arguments.length; index += 2) {
                map.put((String) arguments[index], arguments[index + 1]);
            }
            return dart.send("com.appshive.nearby_sync", method, map);
        }

        /** The method names of the calls that Dart received, in order. */
        public List<String> methods() {
            final List<String> methods = new ArrayList<>();
            dart.received.forEach(call -> methods.add((String) call.h));
            return methods;
        }

        /** The arguments of the last call of that method that Dart received. */
        public Map<?, ?> last(String method) {
            Map<?, ?> arguments = null;
            for (X0.l_2 call : dart.received) {
                // Keeps overwriting, so the last match wins; the result is null when Dart never
                // received that method.
                arguments = method.equals(call.h) ? (Map<?, ?>) call.i_2 : arguments;
            }
            return arguments;
        }
    }

    private static H3.i say(Phone phone, String method, Object... arguments) {
        final H3.i result = phone.call(method, arguments);
        System.out.println(phone.name + " " + method + " -> " + result);
        return result;
    }

    @Test
    public void run() {
        final Phone a = new Phone("A");
        final Phone b = new Phone("B");
        for (Phone phone : new Phone[]{a, b}) {
            final H3.i asked = phone.call("askNearbyPermissions");
            final PermissionsRequest request = shadowOf(phone.activity).getLastRequestedPermission();
            // The exact permissions requested are granted on the application. They are then
            // reported back with all-zero results, each PERMISSION_GRANTED, under the same request
            // code, so the pending ask gets its answer.
            shadowOf(phone.activity.getApplication()).grantPermissions(request.requestedPermissions);
            phone.binding.b(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
            System.out.println(phone.name + " askNearbyPermissions -> " + asked);
            say(phone, "checkNearbyPermissions");
        }
        say(a, "startAdvertising", "serviceId", "example.service", "partnerName", "Phone A");
        say(b, "startDiscovery", "serviceId", "example.service");
        // B only learns A's endpoint id through its onEndpointFound event, so discovery must come
        // before the request.
        final Object aId = b.last("onEndpointFound").get("endpointId");
        say(b, "requestConnection", "partnerName", "Phone B", "endpointId", aId);
        final Object bId = a.last("response.onConnectionInitiated").get("endpointId");
        say(a, "acceptConnection", "endpointId", bId);
        say(b, "acceptConnection", "endpointId", aId);
        say(b, "sendPayload", "endpointId", aId, "bytes", "hello".getBytes(StandardCharsets.UTF_8));
        say(b, "disconnectFromEndpoint", "endpointId", aId);
        say(a, "stopAllEndpoints");
        say(b, "stopAllEndpoints");
        for (Phone phone : new Phone[]{a, b}) {
            for (X0.l_2 call : phone.dart.received) {
                // Casts each received call's arguments to a Map; where they hold bytes, the bytes
                // are decoded as UTF-8 so the printout shows the text.
                final Object bytes = ((Map<?, ?>) call.i_2).get("bytes");
                System.out.println(phone.name + " received " + call.h + " " + call.i_2
                        + (bytes == null ? "" : " bytes=" + new String((byte[]) bytes, StandardCharsets.UTF_8)));
            }
        }
    }
}
