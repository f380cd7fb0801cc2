/*
 * A serializable holder for a push notification's title and content text.
 */
package com.pelnevel.android.report.mobile_campus.commond.jpush;

import java.io.Serializable;

/**
 * 推送通知的标题和内容
 */
public class JPushExtraBean implements Serializable {

    public String TITLE;
    public String CONTENT;
}
