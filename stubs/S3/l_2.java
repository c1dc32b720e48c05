// Stand-in for Flutter's activity.
package S3;

public class l_2 extends f0.z_2 {
}
