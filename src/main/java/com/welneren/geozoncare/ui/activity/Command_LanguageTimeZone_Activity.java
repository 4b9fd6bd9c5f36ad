package com.welneren.geozoncare.ui.activity;

/**
 * Sets the watch's language and time zone (0124): the value is edited as text and sent, as
 * Command_TextPush_Activity does.
 */
public class Command_LanguageTimeZone_Activity extends Command_TextPush_Activity {
}
