/*
 * Fills SignUpActivity's form twice. The first pass is invalid and must set an error on each of
 * the three fields, show a "Login failed" toast, leave Proceed enabled and keep the activity open.
 * The second pass is valid and must clear those errors and finish with RESULT_OK.
 */
package com.travel.anand.travelcostestimates;

import static com.travel.anand.travelcostestimates.AccountsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The sign-up form check. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @Test
    public void badFieldsShowErrorsAndAGoodFormFinishesWithOk() {
        SignUpActivity form = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // "Al" (two characters), a text with no @ and the eleven-character "elevenchars" are each
        // expected to be rejected. edit_RePass is left empty on this pass.
        type(form, R.id.edit_Name, "Al");
        type(form, R.id.edit_Email, "not-an-email");
        type(form, R.id.edit_Password, "elevenchars");
        form.findViewById(R.id.btn_Proceed).performClick();
        assertNotNull(error(form, R.id.edit_Name));
        assertNotNull(error(form, R.id.edit_Email));
        assertNotNull(error(form, R.id.edit_Password));
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast());
        // A failed check leaves the button enabled, so the form can be resubmitted.
        assertTrue(form.findViewById(R.id.btn_Proceed).isEnabled());
        assertFalse(form.isFinishing());

        type(form, R.id.edit_Name, "Anand");
        type(form, R.id.edit_Email, "anand@example.com");
        // "secret1" has seven characters and is accepted, unlike the eleven-character password
        // above.
        type(form, R.id.edit_Password, "secret1");
        type(form, R.id.edit_RePass, "secret1");
        form.findViewById(R.id.btn_Proceed).performClick();
        // A passing click resets the earlier errors to null rather than leaving them set.
        assertNull(error(form, R.id.edit_Name));
        assertNull(error(form, R.id.edit_Email));
        assertNull(error(form, R.id.edit_Password));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
    }

    private static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }
}
