// Stand-in for android.support.v4.app.FragmentManager (support-v4 is not served): named in Glide 3's signatures.
package android.support.v4.app;

public abstract class FragmentManager {
}
