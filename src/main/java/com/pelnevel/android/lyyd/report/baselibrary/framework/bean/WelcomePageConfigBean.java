/*
 * Welcome page settings: one default page and a list of custom pages, each holding a picture
 * string; there are no setters or constructors, so fields that are never filled read as null.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.bean;

import java.util.List;

/**
 * 欢迎页配置：默认欢迎页和自定义欢迎页的图片
 */
public class WelcomePageConfigBean {

    private WelcomePageBean defaultPage;
    private List<WelcomePageBean> customPage;

    public WelcomePageBean getDefaultPage() {
        return defaultPage;
    }

    public List<WelcomePageBean> getCustomPage() {
        return customPage;
    }

    public static class WelcomePageBean {
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
