// Small replacement written for this app: the XDroidMvp adapter whose rows are view bindings, reporting row taps.
package cn.droidlover.xdroidmvp.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.droidlover.xrecyclerview.RecyclerAdapter;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

public abstract class SimpleViewBindingAdapter<T, V extends ViewBinding>
        extends RecyclerAdapter<T, SimpleViewBindingAdapter.ViewHolder<V>> {

    public SimpleViewBindingAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(getViewBinding(viewType, LayoutInflater.from(parent.getContext()), parent));
    }

    /** Hands a tap on the row to recItemClick as onItemClick(position, model, 0, holder). */
    @Override
    public void onBindViewHolder(final ViewHolder<V> holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerItemCallback<T, ViewHolder<V>> callback = getRecItemClick();
                if (callback == null) {
                    return;
                }
                int at = holder.getAdapterPosition() == RecyclerView.NO_POSITION ? position : holder.getAdapterPosition();
                T model = at >= 0 && at < data.size() ? data.get(at) : null;
                callback.onItemClick(at, model, 0, holder);
            }
        });
    }

    /** Inflates the row binding for viewType (attachToRoot false). */
    public abstract V getViewBinding(int viewType, LayoutInflater from, ViewGroup parent);

    public static class ViewHolder<V extends ViewBinding> extends RecyclerView.ViewHolder {
        public V v;

        public ViewHolder(V v) {
            super(v.getRoot());
            this.v = v;
        }
    }
}
