/*
 * Validates a sign-up form of name, email and password and, when all of them pass, finishes with
 * RESULT_OK for the caller. The proceed button runs signup, which calls validate and then either
 * onSignupFailed, which shows a toast and re-enables the button, or onSignupSuccess, which
 * re-enables the button, sets the result and finishes.
 */
package com.travel.anand.travelcostestimates;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class SignUpActivity extends AppCompatActivity {
    private static final String TAG = "SignupActivity";

    EditText _nameText;
    EditText _emailText;
    EditText _passwordText;
    Button _signupButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same activity_sign_up layout as SignUp.
        setContentView(R.layout.activity_sign_up);

        _nameText = findViewById(R.id.edit_Name);
        _emailText = findViewById(R.id.edit_Email);
        _passwordText = findViewById(R.id.edit_Password);
        _signupButton = findViewById(R.id.btn_Proceed);

        _signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signup();
            }
        });

    }

    /**
     * Stops at the first failed validation; on success disables the button, reads the fields and
     * finishes through onSignupSuccess.
     */
    public void signup() {
        Log.d(TAG, "Signup");

        if (!validate()) {
            onSignupFailed();
            return;
        }

        _signupButton.setEnabled(false);

        String name = _nameText.getText().toString();
        String email = _emailText.getText().toString();
        String password = _passwordText.getText().toString();

        onSignupSuccess();
    }


    public void onSignupSuccess() {
        _signupButton.setEnabled(true);
        // RESULT_OK with no data intent tells a caller that started this screen for a result only
        // that sign-up passed.
        setResult(RESULT_OK, null);
        finish();
    }

    public void onSignupFailed() {
        Toast.makeText(getBaseContext(), "Login failed", Toast.LENGTH_LONG).show();

        _signupButton.setEnabled(true);
    }

    public boolean validate() {
        // Every check runs even after one fails, so all bad fields show their errors at once, and
        // fields that pass have any old error cleared.
        boolean valid = true;

        String name = _nameText.getText().toString();
        String email = _emailText.getText().toString();
        String password = _passwordText.getText().toString();

        // "Al" fails and "Ali" passes; the isEmpty test is already covered by the length test.
        if (name.isEmpty() || name.length() < 3) {
            _nameText.setError("at least 3 characters");
            valid = false;
        } else {
            _nameText.setError(null);
        }

        // Patterns.EMAIL_ADDRESS is Android's built-in address pattern, and the whole string must
        // match it.
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            _emailText.setError("enter a valid email address");
            valid = false;
        } else {
            _emailText.setError(null);
        }

        // Lengths 4 through 10 inclusive pass: "abc" fails, "abcd" and "abcdefghij" pass, and an
        // 11-character entry fails.
        if (password.isEmpty() || password.length() < 4 || password.length() > 10) {
            _passwordText.setError("between 4 and 10 alphanumeric characters");
            valid = false;
        } else {
            _passwordText.setError(null);
        }

        return valid;
    }

}
