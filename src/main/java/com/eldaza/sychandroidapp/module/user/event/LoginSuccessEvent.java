/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.eldaza.sychandroidapp.module.user.event;

public class LoginSuccessEvent {
}
