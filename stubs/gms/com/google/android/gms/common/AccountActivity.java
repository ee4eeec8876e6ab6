/*
 * Stand-in for Google Play services' account screen (not served): the resolution of a sign-in
 * without an account. It offers the accounts that have signed in on this device and a box to enter
 * one. OK with an account keeps it as the device's account and answers RESULT_OK; Cancel or Back
 * answers RESULT_CANCELED.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Collections;
import java.util.TreeSet;

public class AccountActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("GoogleAccount", MODE_PRIVATE);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText account = new EditText(this);
        account.setId(android.R.id.edit);
        account.setHint("Account");
        for (String known : new TreeSet<>(prefs.getStringSet("players", Collections.emptySet()))) {
            Button choose = new Button(this);
            choose.setText(known);
            choose.setOnClickListener(v -> account.setText(known));
            layout.addView(choose);
        }
        layout.addView(account);
        Button ok = new Button(this), cancel = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setText(android.R.string.ok);
        cancel.setId(android.R.id.button2);
        cancel.setText(android.R.string.cancel);
        ok.setOnClickListener(v -> {
            String name = account.getText().toString().trim();
            if (name.isEmpty())
                return;
            prefs.edit().putString("account", name).commit();
            setResult(RESULT_OK);
            finish();
        });
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        layout.addView(ok);
        layout.addView(cancel);
        setContentView(layout);
    }
}
