package com.welneren.geozoncare.ui.activity;

/**
 * An interval typed as a number (1012, 0305, 0307, 1508): the number input screen does this job.
 */
public class Command_TimeInterval_Activity extends Command_SetNumber_Activity {
}
