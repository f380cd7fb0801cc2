/*
 * Renders one block of a vlayout page as plain TextViews, one per item: a grid when columns is
 * above 1, a single list otherwise. The text comes from label, which subclasses override. Each
 * click hands the view, the bound item and its position to the listener. The list is kept by
 * reference as given.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;

import java.util.List;

/**
 * 主页模块中的一组应用：columns 列的宫格（1 列时为列表），每项显示名称，点击交给监听者
 */
public class LabelAdapter<T extends AppBean> extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private final List<T> items;
    private final int columns;
    private final ItemClickListener<T> listener;

    public LabelAdapter(List<T> items, int columns, ItemClickListener<T> listener) {
        this.items = items;
        this.columns = columns;
        this.listener = listener;
    }

    protected String label(T item) {
        return item.getYYMC();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Example: 4 gives a four-column grid, while 1, 0 or a negative count all fall back to a
        // vertical list.
        return columns > 1 ? new GridLayoutHelper(columns) : new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Grid cells center their text; list rows align it to the start.
        view.setGravity(columns > 1 ? Gravity.CENTER : Gravity.START);
        // These padding values are raw pixels, not dp, so the spacing looks smaller on denser
        // screens.
        view.setPadding(16, 24, 16, 24);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The item and position are captured at bind time. The listener is called without a null
        // check, so it must be non-null.
        final T item = items.get(position);
        ((TextView) holder.itemView).setText(label(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
