/*
 * Read-only holder of a scan routing reply. The type chooses the action, and the nested action
 * object carries the URL, app name and message that action uses.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.entity;

/**
 * 统一扫码路由：type 1 在轻应用页打开 url，2 用浏览器打开 url，3 显示扫码内容，4 提示 msg
 */
public class ScanUnifyRouteBean {

    private String type;
    private ScanUnifyRouteActionBean action;

    public String getType() {
        return type;
    }

    public ScanUnifyRouteActionBean getAction() {
        return action;
    }

    public static class ScanUnifyRouteActionBean {
        private String url;
        private String yymc;
        private String msg;

        public String getUrl() {
            return url;
        }

        public String getYymc() {
            return yymc;
        }

        public String getMsg() {
            return msg;
        }
    }
}
