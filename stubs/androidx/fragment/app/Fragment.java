// Stand-in for androidx.fragment's Fragment, which no registry here serves: the framework
// Fragment already has every member the app calls.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
