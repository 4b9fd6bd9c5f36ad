package com.welneren.geozoncare.ui.activity;

/**
 * Sets the heart-rate measuring interval (2815): the value (the JSON of HeartRateIntervalModel) is
 * edited as text and sent, as Command_TextPush_Activity does.
 */
public class Command_HeartRateInterval_Activity extends Command_TextPush_Activity {
}
