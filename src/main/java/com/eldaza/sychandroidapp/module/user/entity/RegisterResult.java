/*
 * Public-field holder for the user id carried in a sign-up response's data.
 */
package com.eldaza.sychandroidapp.module.user.entity;

public class RegisterResult {
    public String userid;
}
