/*
 * Shows a modal alert whose title and message come from the starting intent's extras, then after
 * 100 ms, or 500 ms when shouldLongWait is true, animates the alert container to full scale and
 * opacity over 100 ms. The button clears the double container's background and finishes the
 * activity.
 */
package com.aldeto.twentynine;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.twentynine29.kmominur.R;

public class commonallert extends Activity {
    TextView titleTv;
    TextView messageTv;
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonallert);

        titleTv = (TextView) findViewById(R.id.textViewTitle);
        messageTv = (TextView) findViewById(R.id.textViewMessage);

        // getExtras is null when the intent carries no extras, so callers must supply them; a
        // missing shouldLongWait reads false.
        Bundle bundle = getIntent().getExtras();
        titleTv.setText(bundle.getString("title"));

        messageTv.setText(bundle.getString("message"));

        boolean isLongWait = bundle.getBoolean("shouldLongWait");

        int ms = 100;
        if(isLongWait){
            ms = 500;
        }

        new Handler().postDelayed(new Runnable() {
            public void run() {
                LinearLayout alertContainer = (LinearLayout) findViewById(R.id.alertContainer);
                alertContainer.animate().scaleX(1).scaleY(1).alpha(1).setDuration(100);
            }
        }, ms);

        Button btn = (Button) findViewById(R.id.button);
        btn.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                RelativeLayout doubleContainer = (RelativeLayout) findViewById(R.id.doubleContainer);
                doubleContainer.setBackgroundColor(Color.TRANSPARENT);
                finish();
            }
        });
    }

}
