// Small replacement written for this app: the XRecyclerView adapter base holding the row data.
package cn.droidlover.xrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class RecyclerAdapter<T, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<F> {
    protected Context context;
    protected List<T> data = new ArrayList<>();
    private RecyclerItemCallback<T, F> recItemClick;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows with a copy of data (null means none) and redraws. */
    public void setData(List<T> data) {
        replace(data);
    }

    public void setData(T[] data) {
        replace(data == null ? null : Arrays.asList(data));
    }

    private void replace(List<T> rows) {
        this.data = rows == null ? new ArrayList<T>() : new ArrayList<T>(rows);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getDataSource() {
        return data;
    }

    /** Appends rows and redraws. */
    public void addData(List<T> rows) {
        if (rows != null) {
            data.addAll(rows);
            notifyDataSetChanged();
        }
    }

    public void removeElement(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public RecyclerItemCallback<T, F> getRecItemClick() {
        return recItemClick;
    }

    public void setRecItemClick(RecyclerItemCallback<T, F> recItemClick) {
        this.recItemClick = recItemClick;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
