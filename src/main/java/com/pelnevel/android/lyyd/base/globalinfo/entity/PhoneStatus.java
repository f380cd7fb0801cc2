package com.pelnevel.android.lyyd.base.globalinfo.entity;

/**
 * 用户手机绑定状态：bind_card 是否要求绑定手机，hasPhone 是否已绑定，bindPhone 绑定方式（0 不需要），message 是否需要短信校验
 */
public class PhoneStatus {

    public boolean bind_card;
    public boolean hasPhone;
    /**
     * A string, so the "not needed" value is the text "0".
     */
    public String bindPhone;
    public boolean message;
}
