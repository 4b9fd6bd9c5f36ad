package com.welneren.geozoncare.ui.activity;

/**
 * The older register screen (RegisterPresent's view): the same screen as RegisterNewActivity,
 * which registers by phone through the same endpoint and also by e-mail.
 */
public class RegisterActivity extends RegisterNewActivity {
}
