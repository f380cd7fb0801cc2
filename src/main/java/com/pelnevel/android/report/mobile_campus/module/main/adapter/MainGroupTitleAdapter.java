/*
 * Supplies a one-row vlayout block holding a group title TextView, tagged with the kind of module
 * it sits above. A click listener may be attached after construction; when present it receives the
 * view and the kind. For an apps title the listener also adds a plus icon at the right end, but
 * only if it is set before the row is bound.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 主页模块上方的分组标题，点击交给监听者
 */
public class MainGroupTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /** 标题所属模块的种类 */
    public enum MainGroupTitleType {
        /**
         * WMHFragment marks web card modules as WEB and every other module type as APPS.
         */
        APPS, WEB
    }

    public interface OnTitleClickListener {
        void onTitleClick(View view, MainGroupTitleType type);
    }

    private final String title;
    private final MainGroupTitleType type;
    private OnTitleClickListener listener;

    public MainGroupTitleAdapter(String title, MainGroupTitleType type) {
        this.title = title;
        this.type = type;
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // setTextSize with one argument uses sp, while the padding below is in raw pixels.
        view.setTextSize(16);
        view.setPadding(16, 32, 16, 8);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(title);
        // 应用分组的标题有监听者时是添加入口，右侧显示加号
        ((TextView) holder.itemView).setCompoundDrawablesWithIntrinsicBounds(0, 0,
                type == MainGroupTitleType.APPS && listener != null ? R.mipmap.icon_home_top_add : 0, 0);
        // The click handler is set even without a listener and checks for one on each click. A
        // listener set later still gets clicks, but the icon changes only on the next bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTitleClick(v, type);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 8;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row: the title.
        return 1;
    }
}
