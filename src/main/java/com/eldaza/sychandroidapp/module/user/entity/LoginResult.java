/*
 * Public-field holder for the user id, session id and expiry time that LoginPresenter receives.
 */
package com.eldaza.sychandroidapp.module.user.entity;

public class LoginResult {
    public String userid;
    public String sessionid;
    public String expireTime;
}
