/*
 * Runs the JPush common service as this app's own component, adding nothing.
 */
package com.welneren.geozoncare;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService
{
}
