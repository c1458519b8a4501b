package app.oaid;

public final class OaidLogger {

  public static final String TAG = "OAID";
  /**
   * Not volatile, and nothing here clears it once enable() sets it.
   */
  public static boolean enabled;

  public static void enable() {
    enabled = true;
  }

  public static void log(Object value) {
    if (!enabled) {
      return;
    }
    // The message is built but not written anywhere.
    String message = value == null ? "<null>" : value.toString();
  }
}
