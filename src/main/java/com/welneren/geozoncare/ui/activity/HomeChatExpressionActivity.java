package com.welneren.geozoncare.ui.activity;

/**
 * The chat that Home opens for 4G watches; it does what HomeChatActivity does.
 */
public class HomeChatExpressionActivity extends HomeChatActivity {
}
