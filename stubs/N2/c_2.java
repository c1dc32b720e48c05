// Stand-in for Flutter's activity binding.
package N2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;

public class c_2 {
    /** The activity. */
    public final Object h;
    /** The c4.r_2 listeners that get the activity's permission results. */
    public final Object j = new HashSet<c4.r_2>();

    public c_2(Activity activity) {
        h = activity;
    }

    /** Hands the activity's permission result to the listeners, as the engine does. */
    public boolean b(int requestCode, String[] permissions, int[] grantResults) {
        boolean handled = false;
        for (c4.r_2 listener : new ArrayList<>((HashSet<c4.r_2>) j)) {
            handled |= listener.b(requestCode, permissions, grantResults);
        }
        return handled;
    }
}
