// Stand-in for AndroidX's simple map.
package r;

import java.util.HashMap;

public class j_2 extends HashMap<Object, Object> {
    public j_2(int capacity) {
        super(capacity);
    }
}
