// Stand-in for StatusBarCompat (com.zr.library): the configuration StatusBarManager.init takes.
package com.zr.library.config;

public interface ICompatConfig {
}
