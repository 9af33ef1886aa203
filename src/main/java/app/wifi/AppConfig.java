/*
 * Fixed build constants for this module: debug flag off, package name, build type, product code
 * and version.
 */
package app.wifi;

public final class AppConfig {
  public static final boolean DEBUG_MODE = false;
  public static final String PACKAGE_NAME = "com.example.module_wifi";
  public static final String BUILD_TYPE = "release";
  public static final String PRODUCT_CODE = "jswf";

  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
