// Stand-in for AndroidX's permission helpers.
package X0;

import android.app.Activity;
import android.content.Context;

/**
 * Skips AndroidX's argument and version checks.
 */
public class f_2 {
    public static void C(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static int h(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
