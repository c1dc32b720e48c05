// Stand-in for Flutter's permission-result listener.
package c4;

public interface r_2 {
    boolean b(int requestCode, String[] permissions, int[] grantResults);
}
