/*
 * Routes each named method call to the client that M1.a_2.a builds from the current activity:
 * discovery, advertising, connection handshakes, payload sending and runtime permission checks. f
 * stores the engine binding. e, which g also runs, needs that binding to build the channel from
 * pluginBinding.i_2, passes this to channel.j and adds this to the activity binding's set. d,
 * which i also runs, reverses those steps, and l clears the engine binding, so f must come before
 * e. Most branches in c submit a request and either answer at once or attach a
 * SuccessResultCallback and an ErrorResultCallback with a mode that marks the call. The callback
 * objects are shared and built once per plugin, while pendingPermissionResult links
 * askNearbyPermissions to the later b call carrying request code 6001.
 */
package nearby.sync;

import C2.h_2;

import H3.i;

import K1.o_2;
import K1.p_2;
import K1.q_2;
import K1.s_2;

import R1.k_2;

import S3.l_2;
import S3.y_2;

import X0.t_2;

import android.os.Build;
import android.util.Log;

import c4.m_2;
import c4.r_2;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

@SuppressWarnings("all")
public class NearbySyncPlugin implements Y3.a_2, m_2, Z3.a_2, r_2 {
    /**
     * Set in e from activityBinding.h; c refuses every call while it is null, and each branch
     * passes it to M1.a_2.a to get the client.
     */
    public l_2 activity;
    public N2.c_2 activityBinding;
    /**
     * Built in e and cleared in d; the connection callbacks and payloadHandler send their events
     * through it.
     */
    public y2.a_2 channel;
    /**
     * Stored by f and cleared by l; e reads its i_2 as the messenger for the channel.
     */
    public X0.l_2 pluginBinding;
    /**
     * Created once per plugin. All accepted endpoints share payloadHandler, which keeps one buffer
     * per received payload. Mode 0 callbacks serve advertising and mode 1 serve discovery.
     */
    public final PayloadTransferHandler payloadHandler = new PayloadTransferHandler(this);
    /**
     * Passed as the listener that startDiscovery registers under the key "discovery".
     */
    public final EndpointDiscoveryHandler discoveryHandler = new EndpointDiscoveryHandler(this);
    /**
     * Used by startAdvertising, so connections that arrive while advertising report with
     * "response." names.
     */
    public final ConnectionCallbacks advertisingCallbacks = new ConnectionCallbacks(this, 0);
    /**
     * Used by requestConnection, so connections this side asks for report with "request." names.
     */
    public final ConnectionCallbacks discoveryCallbacks = new ConnectionCallbacks(this, 1);
    /**
     * Holds the result of the latest askNearbyPermissions until b answers it; a later ask replaces
     * it.
     */
    public i pendingPermissionResult;

    /**
     * Acts only on request code 6001 with a non-empty permissions array; it returns false
     * otherwise and true once it has handled the grants.
     */
    @Override
    public final boolean b(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode != 6001 || permissions.length <= 0) {
            return false;
        }
        // Answers true only when every requested permission was granted (0), else false.
        if (Arrays.stream(grantResults).min().orElse(-1) == 0) {
            final i pendingPermissionResult = this.pendingPermissionResult;
            if (pendingPermissionResult != null) {
                pendingPermissionResult.a(true);
                // Cleared after answering so a repeated 6001 callback cannot answer the same
                // result twice.
                this.pendingPermissionResult = null;
            }
        } else {
            final i pendingPermissionResult = this.pendingPermissionResult;
            if (pendingPermissionResult != null) {
                pendingPermissionResult.a(false);
                this.pendingPermissionResult = null;
            }
        }
        return true;
    }

    /**
     * Switches on the method name; branches answer either right away, through task callbacks, or
     * later through b for askNearbyPermissions.
     */
    @Override
    public final void c(final X0.l_2 call, final i result) {
        // Without an activity no client can be built, so the call fails before the method name is
        // read.
        if (this.activity == null) {
            result.b("no_activity", "nearby_sync plugin requires a foreground activity", null);
            return;
        }
        final String method = (String) call.h;
        // The same strategy value is put on both the discovery options and the advertising
        // options.
        final N1.i strategy = N1.i.k;
        switch (method) {
            default: {
                result.c();
                return;
            }

            case "stopDiscovery": {
                final s_2 client = M1.a_2.a(this.activity);
                // Releases the registration under the key "discovery", the key startDiscovery
                // registers with; null is answered without waiting for the task.
                final R1.s_2 task = client.j.c(client, "discovery");
                task.c(k_2.a, new h_2(client, 6));
                result.a(null);
                return;
            }

            case "sendPayload": {
                // endpointId and bytes come from the call's arguments; a null bytes array makes
                // the ByteArrayInputStream constructor throw.
                final String endpointId = (String) call.d("endpointId");
                final byte[] bytes = (byte[]) call.d("bytes");
                final s_2 client = M1.a_2.a(this.activity);
                final ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                final X0.e_2 streamHolder = new X0.e_2(null, 8, stream);
                // The payload id is the low 64 bits of a random UUID, so ids are not sequential
                // and may be negative.
                final long payloadId = UUID.randomUUID().getLeastSignificantBits();
                // The second argument is 3, the same number PayloadTransferHandler.a compares
                // payload.b with before it starts a reader thread.
                final N1.g_2 payload = new N1.g_2(payloadId, 3, null, null, streamHolder);
                final y_2 builder = y_2.b();
                builder.c = new X0.c_2(client, endpointId, payload);
                builder.b = 1228;
                client.e(1, builder.a());
                // True here means only that the request was handed to client.e; the returned task
                // is not observed.
                result.a(true);
                return;
            }

            case "acceptConnection": {
                final String endpointId = (String) call.d("endpointId");
                final s_2 client = M1.a_2.a(this.activity);
                final String name = PayloadTransferHandler.class.getName();
                // Every accepted endpoint gets a listener that wraps the same payloadHandler,
                // keyed by that class's name.
                final D2.b_2 listener = client.d(this.payloadHandler, name);
                final y_2 builder = y_2.b();
                builder.c = new X0.l_2(client, endpointId, listener);
                builder.b = 1227;
                final R1.s_2 task = client.e(1, builder.a());
                final SuccessResultCallback successResultCallback = new SuccessResultCallback(result, 0);
                final F1.a_2 executor = k_2.a;
                // In this file task.c always takes a SuccessResultCallback and task.b an
                // ErrorResultCallback, so result is answered once, after the task settles.
                task.c(executor, successResultCallback);
                task.b(executor, new ErrorResultCallback(result, 0));
                return;
            }

            case "disconnectFromEndpoint": {
                final String endpointId = (String) call.d("endpointId");
                final s_2 client = M1.a_2.a(this.activity);
                final p_2 endpointRequest = new p_2(endpointId, (byte) 0);
                final y_2 builder = y_2.b();
                builder.b = 1229;
                builder.c = new C1.b_2(endpointRequest, 8);
                // The disconnect task is not observed; client.g(endpointId) runs straight after,
                // and null is answered at once.
                client.e(1, builder.a());
                client.g(endpointId);
                result.a(null);
                return;
            }

            case "startDiscovery": {
                Log.d("nearby_sync", "startDiscovery, call.serviceId=" + call.d("serviceId"));
                String serviceId = (String) call.d("serviceId");
                // A missing or empty serviceId falls back to the fixed default that
                // startAdvertising also uses.
                if (serviceId == null || serviceId.isEmpty()) {
                    serviceId = "com.appshive.nearby_sync";
                }
                // Flags start at fixed defaults; a non-empty options.u then replaces i, j, m, n
                // and o.
                final N1.e_2 options = new N1.e_2();
                options.h = false;
                options.i = true;
                options.j = true;
                options.k = false;
                options.m = true;
                options.n = true;
                options.o = true;
                options.p = false;
                options.q = 0;
                options.r = 0;
                options.t = 0L;
                options.v = true;
                options.w = false;
                options.x = true;
                options.y = true;
                options.g = strategy;
                // An explicit medium list switches off every medium it does not name.
                final int[] mediums = options.u;
                if (mediums != null && mediums.length > 0) {
                    options.j = false;
                    options.i = false;
                    options.n = false;
                    options.o = false;
                    options.m = false;
                    // Example: mediums {2, 7, 11, 3} set i and n true, leave j, m and o false,
                    // skip 11 and only log 3.
                    for (int index = 0; index < mediums.length; index++) {
                        final int medium = mediums[index];
                        if (medium == 2) {
                            options.i = true;
                        } else if (medium == 11) {
                            // Accepted without setting a flag.
                        } else if (medium == 4) {
                            options.j = true;
                        } else if (medium == 5) {
                            options.m = true;
                        } else if (medium == 6) {
                            options.o = true;
                        } else if (medium == 7) {
                            options.n = true;
                        } else {
                            Log.d("NearbyConnections", "Illegal discovery medium " + medium);
                        }
                    }
                }
                final s_2 client = M1.a_2.a(this.activity);
                // Registers discoveryHandler under "discovery", the key that stopDiscovery and
                // stopAllEndpoints release.
                final D2.b_2 listener = client.j.a(client, this.discoveryHandler, "discovery");
                final K1.b_2 registry = client.j;
                final F.c_2 registration = new F.c_2();
                registration.d = listener;
                registration.b = new X0.m_2(client, serviceId, listener, options);
                registration.c = o_2.l;
                registration.a = 1267;
                // registry.b submits the registration, which holds the listener, the start request
                // built from serviceId and options, o_2.l and 1267.
                final R1.s_2 task = registry.b(client, registration.a());
                final X0.e_2 startListener = new X0.e_2(client, 7, options);
                final F1.a_2 executor = k_2.a;
                task.c(executor, startListener);
                task.b(executor, o_2.m);
                // Mode 2 logs that discovery started before it answers true.
                task.c(executor, new SuccessResultCallback(result, 2));
                task.b(executor, new ErrorResultCallback(result, 2));
                return;
            }

            case "askNearbyPermissions": {
                // Stored first so b can answer it once the activity returns the grants for code
                // 6001.
                this.pendingPermissionResult = result;
                final int sdkInt = Build.VERSION.SDK_INT;
                // API 33 and above adds NEARBY_WIFI_DEVICES to the Bluetooth and location
                // permissions asked for on 31 and 32.
                if (sdkInt >= 33) {
                    // Uses request code 6001, the only code b acts on.
                    X0.f_2.C(
                            this.activity,
                            new String[]{
                                    "android.permission.NEARBY_WIFI_DEVICES",
                                    "android.permission.BLUETOOTH_ADVERTISE",
                                    "android.permission.BLUETOOTH_CONNECT",
                                    "android.permission.BLUETOOTH_SCAN",
                                    "android.permission.ACCESS_FINE_LOCATION",
                                    "android.permission.ACCESS_COARSE_LOCATION"
                            },
                            6001
                    );
                    return;
                }
                if (sdkInt >= 31) {
                    X0.f_2.C(
                            this.activity,
                            new String[]{
                                    "android.permission.BLUETOOTH_ADVERTISE",
                                    "android.permission.BLUETOOTH_CONNECT",
                                    "android.permission.BLUETOOTH_SCAN",
                                    "android.permission.ACCESS_FINE_LOCATION",
                                    "android.permission.ACCESS_COARSE_LOCATION"
                            },
                            6001
                    );
                    return;
                }
                // Below API 31 no request is made, and true is answered at once.
                result.a(true);
                return;
            }

            case "checkNearbyPermissions": {
                final int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 33) {
                    final l_2 activity = this.activity;
                    // Uses the same lists as askNearbyPermissions; || stops at the first
                    // permission whose check is non-zero and answers false.
                    if (X0.f_2.h(activity, "android.permission.NEARBY_WIFI_DEVICES") != 0 ||
                            X0.f_2.h(activity, "android.permission.BLUETOOTH_ADVERTISE") != 0 ||
                            X0.f_2.h(activity, "android.permission.BLUETOOTH_CONNECT") != 0 ||
                            X0.f_2.h(activity, "android.permission.BLUETOOTH_SCAN") != 0 ||
                            X0.f_2.h(activity, "android.permission.ACCESS_FINE_LOCATION") != 0 ||
                            X0.f_2.h(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                        result.a(false);
                    } else {
                        result.a(true);
                    }
                    return;
                }
                if (sdkInt >= 31) {
                    final l_2 activity = this.activity;
                    if (X0.f_2.h(activity, "android.permission.BLUETOOTH_ADVERTISE") != 0 ||
                            X0.f_2.h(activity, "android.permission.BLUETOOTH_CONNECT") != 0 ||
                            X0.f_2.h(activity, "android.permission.BLUETOOTH_SCAN") != 0 ||
                            X0.f_2.h(activity, "android.permission.ACCESS_FINE_LOCATION") != 0 ||
                            X0.f_2.h(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                        result.a(false);
                    } else {
                        result.a(true);
                    }
                    return;
                }
                // Below API 31 nothing is checked, and the answer is true.
                result.a(true);
                return;
            }

            case "requestConnection": {
                final String partnerName = (String) call.d("partnerName");
                final String endpointId = (String) call.d("endpointId");
                final s_2 client = M1.a_2.a(this.activity);
                // Connections requested here report through discoveryCallbacks, whatever side
                // began discovery.
                final D2.b_2 listener = client.d(new q_2(client, this.discoveryCallbacks), N1.c_2.class.getName());
                client.f(endpointId);
                final y_2 builder = y_2.b();
                builder.c = new t_2(client, partnerName, endpointId, listener);
                builder.b = 1226;
                final R1.s_2 task = client.e(1, builder.a());
                final X0.l_2 failureListener = new X0.l_2(client, endpointId, 7, false);
                final F1.a_2 executor = k_2.a;
                // failureListener and ErrorResultCallback both sit on the failure side of the
                // task, on the same executor.
                task.b(executor, failureListener);
                // Mode 4 answers true on success without logging.
                task.c(executor, new SuccessResultCallback(result, 4));
                task.b(executor, new ErrorResultCallback(result, 4));
                return;
            }

            case "stopAllEndpoints": {
                final s_2 client = M1.a_2.a(this.activity);
                // Releases the "advertising" and "discovery" registrations; only the discovery
                // task gets the h_2 follow-up.
                client.j.c(client, "advertising");
                final R1.s_2 task = client.j.c(client, "discovery");
                task.c(k_2.a, new h_2(client, 6));
                final o_2 allEndpoints = o_2.k;
                final y_2 builder = y_2.b();
                builder.b = 1229;
                // The disconnect request is built from o_2.k instead of one endpoint id; its task
                // gets a C1.b_2 with 9 through i, and null is answered at once.
                builder.c = new C1.b_2(allEndpoints, 8);
                client.e(1, builder.a()).i(new C1.b_2(client, 9));
                result.a(null);
                return;
            }

            case "startAdvertising": {
                Log.d("nearby_sync", "startAdvertising, call.serviceId=" + call.d("serviceId") + ", call.partnerName=" + call.d("partnerName"));
                String serviceId = (String) call.d("serviceId");
                final String partnerName = (String) call.d("partnerName");
                // Same default serviceId as startDiscovery.
                if (serviceId == null || serviceId.isEmpty()) {
                    serviceId = "com.appshive.nearby_sync";
                }
                // Flags start at fixed defaults; options.D can replace j, k, o, p, q and s,
                // options.E sets B, and G and J are then matched with m and A.
                final N1.a_2 options = new N1.a_2();
                options.h = true;
                options.i = true;
                options.j = true;
                options.k = true;
                options.m = false;
                options.o = true;
                options.p = true;
                options.q = true;
                options.r = false;
                options.s = false;
                options.t = false;
                options.u = 0;
                options.v = 0;
                options.x = 0L;
                options.z = false;
                options.A = true;
                options.B = false;
                options.C = true;
                options.F = true;
                options.G = 0;
                options.I = true;
                options.J = 0;
                options.K = false;
                options.L = true;
                options.M = true;
                options.N = true;
                options.g = strategy;
                // An explicit medium list switches off every medium it does not name.
                final int[] mediums = options.D;
                if (mediums != null && mediums.length > 0) {
                    options.k = false;
                    options.j = false;
                    options.p = false;
                    options.q = false;
                    options.o = false;
                    options.s = false;
                    // Example: mediums {9, 4} turn s and k on and leave j, o, p and q off.
                    for (int index = 0; index < mediums.length; index++) {
                        final int medium = mediums[index];
                        if (medium == 2) {
                            options.j = true;
                        } else if (medium == 9) {
                            options.s = true;
                        } else if (medium == 11) {
                            // Accepted without setting a flag.
                        } else if (medium == 4) {
                            options.k = true;
                        } else if (medium == 5) {
                            options.o = true;
                        } else if (medium == 6) {
                            options.q = true;
                        } else if (medium == 7) {
                            options.p = true;
                        } else {
                            Log.d("NearbyConnections", "Illegal advertising medium " + medium);
                        }
                    }
                }
                // Any non-empty secondary list turns B off unless the list holds 9; e.g. {5, 9}
                // leaves B true and {5} leaves it false.
                final int[] secondaryMediums = options.E;
                if (secondaryMediums != null && secondaryMediums.length > 0) {
                    options.B = false;
                    for (int index = 0; index < options.E.length; index++) {
                        if (options.E[index] == 9) {
                            options.B = true;
                            break;
                        }
                    }
                }
                // Keeps G and m consistent: a G of 0 is filled from m, and with m false as set
                // above it becomes 3; a non-zero G sets m false only for 3, so G 1 gives m true.
                final int advertisingMode = options.G;
                if (advertisingMode == 0) {
                    options.G = options.m ? 1 : 3;
                } else {
                    options.m = (advertisingMode != 3);
                }
                // Same for J and A: a J of 0 becomes 2 only when A is false, so with A true above
                // J stays 0; a non-zero J leaves A true only for 1.
                final int connectivityMode = options.J;
                if (connectivityMode == 0) {
                    if (!options.A) {
                        options.J = 2;
                    }
                } else {
                    options.A = (connectivityMode == 1);
                }
                final s_2 client = M1.a_2.a(this.activity);
                // Connections that arrive while advertising report through advertisingCallbacks.
                final D2.b_2 connectionListener = client.d(new q_2(client, this.advertisingCallbacks), N1.c_2.class.getName());
                // A plain Object is registered under "advertising" so that stopAdvertising and
                // stopAllEndpoints can release it by that key.
                final D2.b_2 advertisingListener = client.j.a(client, new Object(), "advertising");
                final K1.b_2 registry = client.j;
                final F.c_2 registration = new F.c_2();
                registration.d = advertisingListener;
                // The request carries partnerName, serviceId, the connection listener and options
                // into the registration numbered 1266.
                final X0.i request = new X0.i();
                request.g = partnerName;
                request.h = serviceId;
                request.i_2 = connectionListener;
                request.j = options;
                registration.b = request;
                registration.c = o_2.j;
                registration.a = 1266;
                final R1.s_2 task = registry.b(client, registration.a());
                // Mode 3 logs that advertising started before it answers true.
                final SuccessResultCallback successResultCallback = new SuccessResultCallback(result, 3);
                final F1.a_2 executor = k_2.a;
                task.c(executor, successResultCallback);
                task.b(executor, new ErrorResultCallback(result, 3));
                return;
            }

            case "rejectConnection": {
                final String endpointId = (String) call.d("endpointId");
                final s_2 client = M1.a_2.a(this.activity);
                final p_2 endpointRequest = new p_2(endpointId, (byte) 0);
                final y_2 builder = y_2.b();
                builder.b = 1229;
                // Unlike disconnectFromEndpoint, this builds C1.b_2 from the client and the
                // request and waits on the task, answering true or "Failure".
                builder.c = new C1.b_2(client, endpointRequest);
                final R1.s_2 task = client.e(1, builder.a());
                final SuccessResultCallback successResultCallback = new SuccessResultCallback(result, 1);
                final F1.a_2 executor = k_2.a;
                task.c(executor, successResultCallback);
                task.b(executor, new ErrorResultCallback(result, 1));
                return;
            }

            case "stopAdvertising": {
                final s_2 client = M1.a_2.a(this.activity);
                // Only the advertising registration is released; discovery and open connections
                // stay, and null is answered without waiting.
                client.j.c(client, "advertising");
                result.a(null);
                return;
            }
        }
    }

    /**
     * Undoes e: removes this from the binding's set, calls channel.j(null), then drops the
     * channel; activity is not cleared here.
     */
    @Override
    public final void d() {
        ((HashSet) this.activityBinding.j).remove(this);
        this.activityBinding = null;
        this.channel.j(null);
        this.channel = null;
    }

    /**
     * Needs the pluginBinding from f for the messenger; an exception thrown by adding this to the
     * binding's set is printed rather than passed on.
     */
    @Override
    public final void e(final N2.c_2 activityBinding) {
        Log.d("nearby_sync", "onAttachedToActivity");
        this.activityBinding = activityBinding;
        final c4.f_2 messenger = (c4.f_2) this.pluginBinding.i_2;
        this.activity = (l_2) activityBinding.h;
        (this.channel = new y2.a_2(messenger, "com.appshive.nearby_sync")).j(this);
        try {
            ((HashSet) this.activityBinding.j).add(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only keeps the binding; the channel is built later, when an activity attaches.
     */
    @Override
    public final void f(final X0.l_2 pluginBinding) {
        Log.d("nearby_sync", "onAttachedToEngine");
        this.pluginBinding = pluginBinding;
    }

    /**
     * Takes the same path as e.
     */
    @Override
    public final void g(final N2.c_2 activityBinding) {
        e(activityBinding);
    }

    /**
     * Same teardown as d.
     */
    @Override
    public final void i() {
        d();
    }

    /**
     * Clears only the engine binding; a later e needs f to have run again first.
     */
    @Override
    public final void l(final X0.l_2 binding) {
        this.pluginBinding = null;
    }
}
