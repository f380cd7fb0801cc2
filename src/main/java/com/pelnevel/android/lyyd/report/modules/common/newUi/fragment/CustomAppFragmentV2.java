/*
 * Loads the current user's app groups from the server when the fragment is lazily loaded. It
 * caches the raw groups as JSON, then flattens the shown groups into one list. A four-column grid
 * reads that list directly, and tapping a cell opens that app. After every load the optional
 * listener learns whether there are more than eight apps.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CacheUtil;
import com.pelnevel.android.lyyd.report.mobile.scgc.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 应用大厅：从服务端取用户的应用分组，分组的 JSON 缓存在 APP_DATAS 下；常用应用分组（类型 0）只在 ISSHOWCOMMONAPP 为 1 时显示。
 * 点击应用即打开；应用多于八个时告知监听者
 */
public class CustomAppFragmentV2 extends BaseFragmentEx {

    public interface OnAppListUpdatedListener {
        void onAppListUpdated(boolean hasMoreThanEightApps);
    }

    /**
     * This single list backs the grid, hasManyApps and getCachedApps. getCachedApps hands out this
     * live list, so outside changes show up in the grid.
     */
    private final ArrayList<AppBean> apps = new ArrayList<>();
    private OnAppListUpdatedListener appListListener;
    private RecyclerView appList;

    public void setAppListListener(OnAppListUpdatedListener appListListener) {
        this.appListListener = appListListener;
    }

    public boolean hasManyApps() {
        // The test is strictly greater than eight: 9 apps give true, 8 give false.
        return apps.size() > 8;
    }

    public ArrayList<AppBean> getCachedApps() {
        return apps;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_app_v2;
    }

    @Override
    public void initViews() {
        appList = (RecyclerView) findView(R.id.rvApps);
        // Four cells per row.
        appList.setLayoutManager(new GridLayoutManager(context, 4));
        appList.setAdapter(new AppGridAdapter());
    }

    @Override
    public void onLazyLoad() {
        // The user id comes from the session, so a user must be logged in before the lazy load
        // runs.
        NetHelper.post("/mobileapi/app/list", Collections.singletonMap("userId", UserSessionManager.getUser().getUserId()),
                new NetRequestCallback<YDAPPInfo>(YDAPPInfo.class) {
                    @Override
                    public void onSuccess(String code, String message, String extra, ArrayList<YDAPPInfo> groups, Object tag) {
                        // All groups are cached, including those filtered out below, so the cache
                        // holds the server response and not what is shown.
                        CacheUtil.putString("APP_DATAS", new Gson().toJson(groups));
                        // The list is cleared before refilling so a repeat load does not duplicate
                        // entries.
                        apps.clear();
                        for (YDAPPInfo group : groups) {
                            // A group is skipped only when its TYPE is "0" and ISSHOWCOMMONAPP is
                            // not "1". For example, TYPE "0" with flag "0" is dropped, while TYPE
                            // "2" is kept whatever the flag says.
                            if (!"0".equals(group.TYPE) || "1".equals(group.getISSHOWCOMMONAPP())) {
                                apps.addAll(group.DATA);
                            }
                        }
                        // The whole grid is redrawn, because the list was replaced rather than
                        // edited item by item.
                        appList.getAdapter().notifyDataSetChanged();
                        if (appListListener != null) {
                            appListListener.onAppListUpdated(hasManyApps());
                        }
                    }
                });
    }

    private class AppGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each cell is a bare TextView with pixel padding and no layout resource.
            TextView name = new TextView(parent.getContext());
            name.setPadding(8, 24, 8, 24);
            return new RecyclerView.ViewHolder(name) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The bean is captured as final so the click handler opens the app that was bound, not
            // whatever is at this position later.
            final AppBean app = apps.get(position);
            ((TextView) holder.itemView).setText(app.getYYMC());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host activity is cast on click, so this fragment must sit in a
                    // BaseActivity or the tap throws.
                    AppJumpUtil.openApp((BaseActivity) activity, app);
                }
            });
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }
}
