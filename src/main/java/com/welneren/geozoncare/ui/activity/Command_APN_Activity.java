package com.welneren.geozoncare.ui.activity;

/**
 * Sets the watch's APN (9101): free text, prefilled and sent trimmed, as Command_TextPush_Activity
 * does.
 */
public class Command_APN_Activity extends Command_TextPush_Activity {
}
