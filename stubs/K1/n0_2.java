// Stand-in for the type of Nearby Connections' payload constant N1.g_2.f.
package K1;

public class n0_2 {
}
