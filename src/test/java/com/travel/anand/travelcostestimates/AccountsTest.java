/*
 * Drives MainActivity, SignUp and Authenticate in Robolectric by typing into EditTexts and
 * clicking buttons, then checks toasts, field contents, the next started intent and the static
 * username and password held by DBShow. Those statics and MainActivity.requestQueue outlive a
 * single test, so each test sets or clears them before it relies on them. The type, text and
 * nextStarted helpers are also imported by RoutesTest and SignUpActivityTest.
 */
package com.travel.anand.travelcostestimates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher, sign up and sign in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Test
    public void launcherCreatesTheQueueAndOpensSignUpAndSignIn() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so this fails if another activity becomes the
        // launcher.
        assertEquals(MainActivity.class.getName(), context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        // Clearing the static queue first means the assertion below can only pass if
        // MainActivity's setup created it.
        MainActivity.requestQueue = null;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(MainActivity.requestQueue);
        main.findViewById(R.id.btn_getStarted).performClick();
        // nextStarted removes the intent it reads, so the check after the second click sees only
        // the sign-in intent.
        assertEquals(SignUp.class.getName(), nextStarted(main));
        main.findViewById(R.id.btn_signIn).performClick();
        assertEquals(Authenticate.class.getName(), nextStarted(main));
    }

    @Test
    public void signUpStoresTheAccountOnlyWhenBothPasswordsMatch() {
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        type(signUp, R.id.edit_Mobile, "5550109999");
        type(signUp, R.id.edit_Password, "secret");
        // The passwords differ only in case, so this passes only if the comparison is
        // case-sensitive.
        type(signUp, R.id.edit_RePass, "Secret");
        signUp.findViewById(R.id.btn_Proceed).performClick();
        assertEquals("Password Mismatch", ShadowToast.getTextOfLatestToast());
        // A mismatch clears both password fields and, as checked next, starts no activity.
        assertEquals("", text(signUp, R.id.edit_Password));
        assertEquals("", text(signUp, R.id.edit_RePass));
        assertNull(shadowOf(signUp).getNextStartedActivity());

        type(signUp, R.id.edit_Password, "secret");
        type(signUp, R.id.edit_RePass, "secret");
        signUp.findViewById(R.id.btn_Proceed).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(signUp));
        // Sign-up is proved by reading the account back through DBShow's static getters.
        assertEquals("5550109999", DBShow.getUsername());
        assertEquals("secret", DBShow.getPassword());
    }

    @Test
    public void signInOpensEnterLocationForTheStoredAccountOnly() {
        // No account stored yet.
        DBShow.setUsername(null);
        // With both stored values null, any typed pair is rejected.
        DBShow.setPassword(null);
        Authenticate signIn = Robolectric.buildActivity(Authenticate.class).setup().get();
        type(signIn, R.id.edit_MobileNumber, "def");
        type(signIn, R.id.edit_PasswordHelper, "def");
        signIn.findViewById(R.id.btn_go).performClick();
        assertEquals("Login Credentials Invalid", ShadowToast.getTextOfLatestToast());

        DBShow.setUsername("5550108888");
        DBShow.setPassword("pass1234");
        type(signIn, R.id.edit_MobileNumber, "5550108888");
        // The stored number with a wrong password is still rejected, and the password field is
        // emptied.
        type(signIn, R.id.edit_PasswordHelper, "wrong");
        signIn.findViewById(R.id.btn_go).performClick();
        assertEquals("Login Credentials Invalid", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(signIn, R.id.edit_PasswordHelper));
        assertNull(shadowOf(signIn).getNextStartedActivity());

        // Only the password is retyped, because the number typed earlier stays in its field.
        type(signIn, R.id.edit_PasswordHelper, "pass1234");
        signIn.findViewById(R.id.btn_go).performClick();
        assertEquals(EnterLocation.class.getName(), nextStarted(signIn));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the next started intent, and throws NullPointerException when none was started.
     */
    static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
