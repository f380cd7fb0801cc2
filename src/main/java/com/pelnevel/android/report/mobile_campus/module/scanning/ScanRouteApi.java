/*
 * Posts the scanned code as the single code parameter to the scan route endpoint, and the reply
 * goes to the given callback.
 */
package com.pelnevel.android.report.mobile_campus.module.scanning;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.ScanUnifyRouteBean;

import java.util.Collections;

/**
 * 统一扫码路由接口：服务端按扫码内容决定怎样处理
 */
public class ScanRouteApi {

    public void requestScanUnifyRoute(String code, NetRequestCallback<ScanUnifyRouteBean> callback) {
        NetHelper.post("/mobileapi/scan/route", Collections.singletonMap("code", code), callback);
    }
}
