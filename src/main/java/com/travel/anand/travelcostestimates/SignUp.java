/*
 * Registers a user from a form. When the two password fields match, it passes the mobile number
 * and password to DBShow's static setters and opens MainActivity; otherwise it clears both
 * password fields and shows a toast.
 */
package com.travel.anand.travelcostestimates;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class SignUp extends AppCompatActivity {

    EditText editName;
    EditText editEmail;
    EditText editPassword;
    EditText editMobile;
    EditText editAddress;
    EditText editRePass;

    Button btnProceed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        editName = findViewById(R.id.edit_Name);
        editRePass = findViewById(R.id.edit_RePass);
        editPassword = findViewById(R.id.edit_Password);
        editMobile = findViewById(R.id.edit_Mobile);

        btnProceed = findViewById(R.id.btn_Proceed);

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Password = editPassword.getText().toString();
                String Mobile = editMobile.getText().toString();
                String rePass = editRePass.getText().toString();

                // compareTo returns 0 only for identical strings, so this is an exact,
                // case-sensitive match; two empty fields also pass.
                if(Password.compareTo(rePass) == 0){
                    // The mobile number, not a name or email, is stored as the username.
                    DBShow.setUsername(Mobile);
                    DBShow.setPassword(Password);

                    startActivity(new Intent(SignUp.this, MainActivity.class));
                }else {
                    // Only the password pair is reset; the mobile number stays in place for the
                    // next try.
                    editPassword.setText("");
                    editRePass.setText("");
                    Toast.makeText(SignUp.this, "Password Mismatch", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
