package com.welneren.geozoncare.ui.activity;

/**
 * Family numbers (1319): a phone book list of at least three entries, edited and sent as
 * Command_PhoneBookList_Activity does.
 */
public class Command_FamilyNumber_Activity extends Command_PhoneBookList_Activity {
}
