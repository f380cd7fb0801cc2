/*
 * Data holder with getters only, filled from the cached JSON by Gson in UserSessionManager. Field
 * names must therefore match the JSON keys exactly. A user who is not logged in is a fresh
 * instance with all fields null, and LifeManagerHelper treats an empty userId as logged out.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity;

/**
 * 登录用户信息，字段名与服务端 JSON 一致
 */
public class UserEntity {

    private String userId;
    private String userName;
    private String sex;
    private String department;
    private String identity;
    private String userType;
    /**
     * Base of the key that UserSessionManager.getSecretKey builds.
     */
    private String session_key;
    private String schoolId;
    private String cas_bind_phone;
    private String cas_bind_url;
    private String ydxy_cas_appid;
    private String ydxy_cas_secret;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getSex() {
        return sex;
    }

    public String getDepartment() {
        return department;
    }

    public String getIdentity() {
        return identity;
    }

    public String getUserType() {
        return userType;
    }

    public String getSession_key() {
        return session_key;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getCas_bind_phone() {
        return cas_bind_phone;
    }

    public String getCas_bind_url() {
        return cas_bind_url;
    }

    public String getYdxy_cas_appid() {
        return ydxy_cas_appid;
    }

    public String getYdxy_cas_secret() {
        return ydxy_cas_secret;
    }
}
