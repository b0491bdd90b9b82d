/*
 * Shows the data-protection terms screen, which is opened through show, and records acceptance
 * when the user taps continue before the screen closes.
 */
package com.lorlerex.cyta_football.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.util.helpers.SharedPreferencesHelper;

public class TermsActivity extends AppCompatActivity {

    @BindView(R.id.gdpr_text) TextView gdprText;

    public static void show(Context context) {

        Intent intent = new Intent(context, TermsActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.continue_text)

    public void onContinueClicked() {
        // The acceptance flag is saved before finish, so the choice persists after this screen is
        // gone.
        SharedPreferencesHelper.setGDPR(this);
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        ButterKnife.bind(this);

        // Without a link movement method, links inside the terms text are drawn but do not respond
        // to taps.
        gdprText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
