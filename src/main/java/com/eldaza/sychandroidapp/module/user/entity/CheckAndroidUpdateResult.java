/*
 * Plain public-field holder for an update check's download link, log, MD5, version and result
 * code.
 */
package com.eldaza.sychandroidapp.module.user.entity;

public class CheckAndroidUpdateResult {
    public String downUrl;
    public String updateLog;
    public String md5;
    public int versionCode;
    public String versionName;
    public int result;
}
