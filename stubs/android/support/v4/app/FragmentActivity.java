// Stand-in for android.support.v4.app.FragmentActivity (support-v4 is not served): Glide 3's
// RequestManagerRetriever checks `instanceof FragmentActivity`; the app's activities are AndroidX ones.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
