/*
 * Static holder that initialize fills with the application context and a main-looper Handler.
 * COLORS and PREFIXES each hold three entries, for plain, warning and error messages.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DebugOverlay
{

  private static final int[] COLORS = new int[] {
                 0xFF101010,
                 0xFF303000,
                 0xFF300000 };
  private static volatile Handler mainHandler;
  private static final String[]PREFIXES = new String[] { "[debug] ", "[debug] Warning: ",
          "[debug] Error: " };
  private static final String TAG = DebugOverlay.class.getSimpleName();
private static Context appContext;   

  /**
   * Private so the class is used only through its static members.
   */
  private DebugOverlay()
  {
  }

  public static void initialize(final Context context)
  {
    // Storing the application context means a passed Activity is not kept alive by this static
    // field.
    appContext = context.getApplicationContext();
    mainHandler = new Handler(Looper.getMainLooper());
  }
}
