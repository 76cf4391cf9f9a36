// Stands in for androidx.recyclerview.widget.LinearLayoutManager: marks the (vertical) list layout.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
