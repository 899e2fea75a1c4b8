// Stand-in for android.support.v4.app.Fragment (support-v4 is not served): Glide 3 and ARouter (and ARouter's
// annotation processor) refer to the type; the app's fragments are AndroidX ones, so nothing makes one.
package android.support.v4.app;

public class Fragment {
}
