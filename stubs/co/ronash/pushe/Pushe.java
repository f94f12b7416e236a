// Stand-in for the Pushe push-notification SDK, which no registry reached here serves and whose
// service can't be had: it holds only the call that MainActivity makes and registers nothing.
package co.ronash.pushe;

import android.content.Context;

public final class Pushe {

  private Pushe() {
  }

  /** The real SDK registers the device with its push service here; the stand-in does nothing. */
  public static void initialize(Context context, boolean showDialog) {
  }
}
