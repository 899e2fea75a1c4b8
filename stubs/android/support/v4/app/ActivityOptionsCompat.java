// Stand-in for android.support.v4.app.ActivityOptionsCompat (support-v4 is not served): named in ARouter's
// Postcard.withOptionsCompat signature.
package android.support.v4.app;

public class ActivityOptionsCompat {
}
