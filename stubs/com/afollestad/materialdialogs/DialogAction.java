// Stand-in for material-dialogs (com.afollestad.materialdialogs), see MaterialDialog: the button a callback is for.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEGATIVE
}
