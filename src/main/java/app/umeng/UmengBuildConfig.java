/*
 * Fixed build constants for this library module: debug off, release build type, one flavor,
 * version code 1, version name "1.0".
 */
package app.umeng;

public final class UmengBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String LIB_PACKAGE = "com.ralrobex.lib_um";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "jswf";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";
}
