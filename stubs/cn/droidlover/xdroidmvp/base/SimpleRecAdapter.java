// Small replacement written for this app: the XDroidMvp adapter that inflates one row layout and reports row taps.
package cn.droidlover.xdroidmvp.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

public abstract class SimpleRecAdapter<T, F extends RecyclerView.ViewHolder> extends RecyclerAdapter<T, F> {

    public SimpleRecAdapter(Context context) {
        super(context);
    }

    @Override
    public F onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return newViewHolder(view);
    }

    /** Hands a tap on the row to recItemClick as onItemClick(position, model, 0, holder). */
    @Override
    public void onBindViewHolder(final F holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerItemCallback<T, F> callback = getRecItemClick();
                if (callback == null) {
                    return;
                }
                int at = holder.getAdapterPosition() == RecyclerView.NO_POSITION ? position : holder.getAdapterPosition();
                T model = at >= 0 && at < data.size() ? data.get(at) : null;
                callback.onItemClick(at, model, 0, holder);
            }
        });
    }

    protected abstract int getLayoutId();

    protected abstract F newViewHolder(View itemView);
}
