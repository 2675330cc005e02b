/*
 * Sign-in screen: on tap, the typed mobile number and password are checked against three fixed
 * pairs and against the pair held in DBShow. A match opens EnterLocation; otherwise a short toast
 * appears and only the password field is cleared.
 */
package com.travel.anand.travelcostestimates;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Authenticate extends AppCompatActivity {

    EditText editPassword, editMobile;
    Button btnGo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signinpopup);
        editPassword = findViewById(R.id.edit_PasswordHelper);
        editMobile = findViewById(R.id.edit_MobileNumber);
        btnGo = findViewById(R.id.btn_go);
        Log.d("devlog", "working till 1");


        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Password = editPassword.getText().toString();
                String MobileNumber = editMobile.getText().toString();
                // Both values stay null until DBShow's setters run; MobileNumber.equals(null) is
                // false, so until then only the three fixed pairs can match.
                String storedUsername = DBShow.getUsername();
                String storedPassword = DBShow.getPassword();

                // Built-in accounts, or the account stored in DBShow
                if ((MobileNumber.compareTo("5550100001") == 0 && Password.compareTo("<PASSWORD_1>") == 0) ||
                        (MobileNumber.compareTo("5550100002") == 0 && Password.compareTo("<PASSWORD_2>") == 0) ||
                        (MobileNumber.compareTo("5550100003") == 0 && Password.compareTo("<PASSWORD_3>") == 0) ||
                        (MobileNumber.equals(storedUsername) && Password.equals(storedPassword))) {

                    startActivity(new Intent(Authenticate.this, EnterLocation.class));
                } else {
                    Toast.makeText(Authenticate.this, "Login Credentials Invalid", Toast.LENGTH_SHORT).show();
                    // The mobile number field keeps its text after a failed attempt.
                    editPassword.setText("");
                }
            }
        });
    }
}
