// Stand-in for Flutter's method result; it keeps the reply it was given.
package H3;

public class i {
    /** "success VALUE", "error CODE: MESSAGE" or "notImplemented"; null until answered. */
    public String reply;

    public void a(Object value) {
        reply = "success " + value;
    }

    public void b(String code, String message, Object details) {
        reply = "error " + code + ": " + message;
    }

    public void c() {
        reply = "notImplemented";
    }

    @Override
    public String toString() {
        return reply;
    }
}
