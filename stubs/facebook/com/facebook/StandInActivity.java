/*
 * Stand-in for the Facebook SDK's screens (not served): the login, share and game request screen.
 * It shows what is asked, a box per permission asked for, and OK and Cancel. OK answers RESULT_OK
 * with the unticked permissions as "declined"; Cancel answers RESULT_CANCELED.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StandInActivity extends Activity {
    public static Intent intent(Context context, String text, List<String> permissions) {
        Intent intent = new Intent(context, StandInActivity.class).putExtra("text", text);
        if (permissions != null)
            intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("text"));
        layout.addView(text);
        List<CheckBox> boxes = new ArrayList<>();
        List<String> permissions = getIntent().getStringArrayListExtra("permissions");
        for (String permission : permissions != null ? permissions : new ArrayList<String>()) {
            CheckBox box = new CheckBox(this);
            box.setText(permission);
            box.setChecked(true);
            boxes.add(box);
            layout.addView(box);
        }
        Button ok = new Button(this), cancel = new Button(this);
        ok.setText(android.R.string.ok);
        cancel.setText(android.R.string.cancel);
        ok.setOnClickListener(v -> {
            ArrayList<String> declined = new ArrayList<>();
            for (CheckBox box : boxes)
                if (!box.isChecked())
                    declined.add(box.getText().toString());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("declined", declined));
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
