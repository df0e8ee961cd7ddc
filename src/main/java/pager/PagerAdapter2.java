/*
 * Base class that supplies pages to a pager: subclasses create the listener holder, build a page
 * animator for each position and report the page count. Registered observers learn of changes
 * through notifyDataSetChanged and notifyDataSetInvalidated, which both forward to one shared
 * DataSetObservable.
 */
package pager;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class PagerAdapter2 {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract PageListener createHolder(final Context context);

    public abstract PageAnimator instantiatePage(final Context context, final int position);

    public abstract int getCount();

    public final void registerObserver(final DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterObserver(final DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void notifyDataSetInvalidated() {
        observable.notifyInvalidated();
    }

    /**
     * Returns 1 for every position by default; subclasses override it to give pages other widths.
     */
    public float getPageWidth(final Context context, final int position) {
        return 1.f;
    }
}
