// Stand-in for the AndroidX activity base class under Flutter's activity.
package f0;

public class z_2 extends android.app.Activity {
}
