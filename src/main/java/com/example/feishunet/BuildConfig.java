package com.example.feishunet;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.example.feishunet";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20260109;
  public static final String VERSION_NAME = "1.0.19";
  public static final String BASE_URL = "https://api.service.example";
}
