// Stand-in for StatusBarCompat (com.zr.library): the default configuration.
package com.zr.library.config;

public class DefaultStatusBarCompatConfig implements ICompatConfig {
}
