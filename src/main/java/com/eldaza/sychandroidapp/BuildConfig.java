package com.eldaza.sychandroidapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.eldaza.sychandroidapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String VERSION_NAME = "1.3.3";
  public static final int VERSION_CODE = 2022032400;
  public static final String BASE_URL = "https://api.hospital.example/api/";
  public static final boolean LOG_DEBUG = false;
}
