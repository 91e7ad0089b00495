package com.pax.poslinklib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pax.poslinklib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "androidJar";
  public static final int VERSION_CODE = 100151;
  public static final String VERSION_NAME = "1.08.0020210622";
}
