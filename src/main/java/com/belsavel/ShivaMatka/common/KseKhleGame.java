/*
 * Shows a how-to-play screen. onCreate binds a button, a text view and a back image, then queues a
 * how-to-play request that hands this activity to ServerStatusCallback. It wires the button to
 * ClickHandler code 6 and the back image to ButtonClickListener code 8. No progress overlay or
 * touch blocking is used, so both views accept taps while the request is still pending.
 */
package com.belsavel.ShivaMatka.common;

import api.ApiClient;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.belsavel.ShivaMatka.R;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import app.handlers.ClickHandler;

import app.listeners.ButtonClickListener;

import v5.ServerStatusCallback;

public final class KseKhleGame extends AppCompatActivity {
    public Button youtubeBut;
    public TextView serverText;
    public ImageView backBut;
    /**
     * This starts as the literal string "empty" rather than null, so a read before any update gets
     * a non-null value.
     */
    public String serverStatus = "empty";
    public static final int VERSION = 0;

    @Override

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.hide();
        }

        setContentView(R.layout.activity_kse_khle_game);
        // A missing id fails here through checkNotNullExpressionValue, naming the lookup, rather
        // than later at the cast.
        View findViewById = findViewById(R.id.youtubeBut);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.youtubeBut)");
        this.youtubeBut = (Button) findViewById;
        View findViewById2 = findViewById(R.id.serverText);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.serverText)");
        this.serverText = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.backBut);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.backBut)");
        this.backBut = (ImageView) findViewById3;

        // The request body carries the same app_key and env_type properties as the contact and
        // notification requests.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app_key", "YOUR_APP_KEY");
        jsonObject.addProperty("env_type", "Prod");
        ApiClient.service.getHowToPlay(jsonObject).enqueue(new ServerStatusCallback(this));

        // The field was assigned just above, so this branch cannot run unless setup is reordered.
        // In that case it throws UninitializedPropertyAccessException naming youtubeBut.
        Button button = this.youtubeBut;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("youtubeBut");
            throw null;
        }
        button.setOnClickListener(new ClickHandler(this,6));

        ImageView imageView = this.backBut;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backBut");
            throw null;
        }
        imageView.setOnClickListener(new ButtonClickListener(this,8));
    }
}
