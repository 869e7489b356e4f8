// Small replacement written for this app: the XRecyclerView item click callback.
package cn.droidlover.xrecyclerview;

public abstract class RecyclerItemCallback<T, F> {
    /** Called when a row is tapped; model is null for rows past the data (footers). */
    public void onItemClick(int position, T model, int tag, F holder) {
    }

    public void onItemLongClick(int position, T model, int tag, F holder) {
    }
}
