package com.valranix.debifi.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valranix.debifi.android.mainnet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "productionMainnet";
  public static final int VERSION_CODE = 46;
  public static final String VERSION_NAME = "0.8.1-prod-mainnet";
  public static final String network = "mainnet";
  public static final String serverUrlGlobal = "https://global-service.example";
  public static final String serverUrlSwiss = "https://regional-service.example";
}
