// Stand-in for androidx.databinding:viewbinding (not served by the registry): the interface that
// every view-binding class implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
