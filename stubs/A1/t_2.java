// Stand-in for Play services' precondition checks.
package A1;

import java.util.Objects;

public class t_2 {
    public static void f(Object object) {
        Objects.requireNonNull(object);
    }
}
