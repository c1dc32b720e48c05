/*
 * Drives one plugin per test through the methods the host calls and checks the replies recorded in
 * H3.i results. The permission tests overwrite Build.VERSION.SDK_INT and grant or deny permissions
 * on the Robolectric application, so one phone is checked under several branches in turn. The
 * status test feeds connection results straight into the plugin's advertising and discovery
 * callbacks and reads the code the Dart side was sent.
 */
package nearby.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;

import com.google.android.gms.common.api.Status;

import java.util.Arrays;

import nearby.sync.TwoPhonesExample.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/** The plugin as the Flutter host joins it: attach, detach, permissions and the status rule. */
@RunWith(RobolectricTestRunner.class)
public class NearbySyncPluginTest {
    /**
     * The full list, in the exact order the default branch is expected to request it.
     */
    private static final String[] SIX = {
            "android.permission.NEARBY_WIFI_DEVICES",
            "android.permission.BLUETOOTH_ADVERTISE",
            "android.permission.BLUETOOTH_CONNECT",
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };
    /**
     * Indexes 1 to 5: everything but NEARBY_WIFI_DEVICES.
     */
    private static final String[] FIVE = Arrays.copyOfRange(SIX, 1, 6);

    /**
     * SDK_INT is a static final field, so it is overwritten by reflection, and later calls in the
     * same test see the new level.
     */
    private static void sdk(int level) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    @Test
    public void answersNoActivityBeforeAttachAndNotImplementedForUnknownMethods() {
        final NearbySyncPlugin plugin = new NearbySyncPlugin();
        // Only f is called, never e, so there is a channel but no activity binding, and the
        // permission check below is expected to fail with no_activity.
        plugin.f(new X0.l_2(null, new c4.f_2()));
        final H3.i result = new H3.i();
        plugin.c(new X0.l_2("checkNearbyPermissions", null), result);
        assertTrue(result.reply, result.reply.startsWith("error no_activity: "));
        assertEquals("notImplemented", new Phone("A").call("noSuchMethod").reply);
    }

    @Test
    public void checkNearbyPermissionsNeedsEveryPermissionOfItsBranch() {
        final Phone phone = new Phone("A");
        final ShadowApplication application = shadowOf(phone.activity.getApplication());
        application.grantPermissions(FIVE);
        // At the emulated default level, five of the six are not enough, because the check needs
        // every permission in its list.
        assertEquals("success false", phone.call("checkNearbyPermissions").reply);
        application.grantPermissions(SIX);
        assertEquals("success true", phone.call("checkNearbyPermissions").reply);
        sdk(32);
        // At level 32, NEARBY_WIFI_DEVICES is no longer needed, but the location permission denied
        // next still is.
        application.denyPermissions(SIX[0]);
        assertEquals("success true", phone.call("checkNearbyPermissions").reply);
        application.denyPermissions(SIX[5]);
        assertEquals("success false", phone.call("checkNearbyPermissions").reply);
        // At level 30, the check passes even with coarse location still denied.
        sdk(30);
        assertEquals("success true", phone.call("checkNearbyPermissions").reply);
    }

    @Test
    public void askNearbyPermissionsAnswersTrueOnlyWhenAllAreGranted() {
        final Phone phone = new Phone("A");
        final H3.i denied = phone.call("askNearbyPermissions");
        final PermissionsRequest request = shadowOf(phone.activity).getLastRequestedPermission();
        // The result callback is matched against this request code, 6001.
        assertEquals(6001, request.requestCode);
        assertArrayEquals(SIX, request.requestedPermissions);
        assertNull(denied.reply);
        // A result for another request code is not claimed and leaves the call unanswered, so its
        // reply is still null until the matching result arrives.
        assertFalse(phone.binding.b(6002, SIX, new int[6]));
        // One grant (0 is PERMISSION_GRANTED) and five denials (-1) answer false.
        assertTrue(phone.binding.b(6001, SIX, new int[]{0, -1, -1, -1, -1, -1}));
        assertEquals("success false", denied.reply);

        // At level 31, NEARBY_WIFI_DEVICES is left out of the request, and all-zero results grant
        // all five.
        sdk(31);
        final H3.i granted = phone.call("askNearbyPermissions");
        assertArrayEquals(FIVE, shadowOf(phone.activity).getLastRequestedPermission().requestedPermissions);
        phone.binding.b(6001, FIVE, new int[5]);
        assertEquals("success true", granted.reply);

        sdk(30);
        // At level 30, the call is answered at once, without waiting for a permission result.
        assertEquals("success true", phone.call("askNearbyPermissions").reply);
    }

    @Test
    public void detachedPluginGetsNoCallsUntilReattached() {
        final Phone phone = new Phone("A");
        // After d, method calls get notImplemented and permission results are not claimed, until g
        // binds the activity again; i undoes that once more.
        phone.plugin.d();
        assertEquals("notImplemented", phone.call("checkNearbyPermissions").reply);
        assertFalse(phone.binding.b(6001, SIX, new int[6]));
        phone.plugin.g(phone.binding);
        assertEquals("success false", phone.call("checkNearbyPermissions").reply);
        phone.plugin.i();
        assertEquals("notImplemented", phone.call("checkNearbyPermissions").reply);
    }

    @Test
    public void unlistedStatusCodesMapToMinusOneOnBothSides() {
        final Phone phone = new Phone("A");
        // Status 13 maps to 2, and 7, which is not listed, maps to -1. The mapping is the same for
        // the advertising and the discovery callbacks, whose events go out under the response. and
        // request. prefixes.
        phone.plugin.advertisingCallbacks.c("E1", new C1.b_2(new Status(13), 0));
        assertEquals(2, phone.last("response.onConnectionResult").get("statusCode"));
        phone.plugin.advertisingCallbacks.c("E1", new C1.b_2(new Status(7), 0));
        assertEquals(-1, phone.last("response.onConnectionResult").get("statusCode"));
        phone.plugin.discoveryCallbacks.c("E1", new C1.b_2(new Status(13), 0));
        assertEquals(2, phone.last("request.onConnectionResult").get("statusCode"));
        phone.plugin.discoveryCallbacks.c("E1", new C1.b_2(new Status(7), 0));
        assertEquals(-1, phone.last("request.onConnectionResult").get("statusCode"));
    }
}
