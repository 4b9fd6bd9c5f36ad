package com.welneren.geozoncare.ui.activity;

/**
 * Sets the watch's Wi-Fi network (4018): the value is edited as text and sent, as
 * Command_TextPush_Activity does.
 */
public class Command_WIFI_Activity extends Command_TextPush_Activity {
}
