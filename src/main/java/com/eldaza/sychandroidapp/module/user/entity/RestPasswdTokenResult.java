/*
 * Public-field holder for the reset token that FindPwdPresenter passes to its view.
 */
package com.eldaza.sychandroidapp.module.user.entity;

public class RestPasswdTokenResult {
    public String token;
}
