/*
 * Declares an interface that has no members.
 */
package com.alrevik.sy.payLib.common.api;

public interface PayApiService {

}
