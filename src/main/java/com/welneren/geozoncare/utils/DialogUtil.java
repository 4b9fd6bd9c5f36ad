package com.welneren.geozoncare.utils;

/**
 * Held by ChangeMasterUserAdapter; it calls no member.
 */
public class DialogUtil {
}
