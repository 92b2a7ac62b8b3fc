// Stand-in for androidx.recyclerview's LinearLayoutManager, which no registry here serves: the
// stand-in RecyclerView already lays its items out in a vertical line.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
