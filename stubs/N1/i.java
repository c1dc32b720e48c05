// Stand-in for Nearby Connections' strategy.
package N1;

public class i {
    public static final i k = new i();
}
