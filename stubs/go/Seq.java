/*
 * Stand-in for the Go library fsvpn (its go.Seq), which can't be had: loads the native
 * stand-in stubs/gojni.c and keeps the members that the binding calls.
 */
package go;

public final class Seq {
    static {
        System.loadLibrary("gojni");
    }

    private Seq() {
    }

    public static void touch() {
    }

    public interface Proxy {
        int incRefnum();
    }

    public static void incGoRef(int refnum, Proxy proxy) {
    }

    public static void trackGoRef(int refnum, Proxy proxy) {
    }
}
