package com.welneren.geozoncare.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.internal.DebouncingOnClickListener;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.support.Backend;
import com.welneren.geozoncare.ui.activity.LoginActivity;
import com.welneren.geozoncare.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests of the start path share: the screens the app starts, and the signed-in main screen. */
final class Screens {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next screen the app starts, waiting for it. */
    static Intent started() {
        Intent[] next = new Intent[1];
        Backend.await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    static void assertStarted(Class<?> screen) {
        org.junit.Assert.assertEquals(screen.getName(), started().getComponent().getClassName());
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Logged in as the seed's owner through LoginActivity, on MainActivity once Home shows the first watch. */
    static MainActivity main() {
        MainActivity main = login("anna@example.org", "watch123");
        Backend.await(() -> "Misha".contentEquals(((TextView) main.findViewById(R.id.name_tv)).getText()));
        return main;
    }

    static MainActivity login(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_number_edt)).setText(user);
        ((EditText) login.findViewById(R.id.password_edt)).setText(password);
        click(login.findViewById(R.id.checkbox));
        click(login.findViewById(R.id.login_btn));
        return open(MainActivity.class, started());
    }

    /** The view of the shown fragment of this type, among the screen's fragments and theirs. */
    static View tab(FragmentActivity activity, Class<? extends Fragment> type) {
        View view = find(activity.getSupportFragmentManager(), type);
        if (view == null) throw new AssertionError(type.getSimpleName() + " not shown");
        return view;
    }

    private static View find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment f : manager.getFragments()) {
            View view = type.isInstance(f) ? f.getView() : find(f.getChildFragmentManager(), type);
            if (view != null) return view;
        }
        return null;
    }

    /**
     * Clicks the view and lets the main looper run. ButterKnife's click listeners ignore a click
     * until the looper has run after the last one (a static flag that a test's end can leave set),
     * so their click is called directly.
     */
    static void click(View view) {
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        if (listener instanceof DebouncingOnClickListener) {
            ((DebouncingOnClickListener) listener).doClick(view);
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog dialog() {
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts shown in a view and its children, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the item at this index of the latest dialog's list. */
    static void choose(int index) {
        ListView list = ((AlertDialog) dialog()).getListView();
        list.performItemClick(null, index, index);
    }

    static void confirm() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
