/*
 * Lists notifications for the mobile number stored in the session. onCreate binds a RecyclerView,
 * a back button and a progress overlay, and gives the list a LinearLayoutManager. It then shows
 * the overlay and queues a notifications request that carries the mobile read from SessionManager
 * and hands this activity to NotificationCallback. setProgressVisible ties the overlay's
 * visibility to the touch-blocking window flag. onCreate leaves the overlay up, so the screen
 * stays untouchable until setProgressVisible(false) is called.
 */
package com.belsavel.ShivaMatka.common;

import api.ApiClient;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b2.SessionManager;

import com.belsavel.ShivaMatka.R;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.handlers.ClickHandler;

import w5.NotificationItem;

import v5.NotificationCallback;

public final class NotificationActivity extends AppCompatActivity {
    public ImageView backBtn;
    public RecyclerView recyclerView;
           public RelativeLayout progressBar;

    public SessionManager session;
    /**
     * The list starts empty and non-null, so code that adds items or reads its size needs no null
     * check.
     */
    public ArrayList<NotificationItem> notifications = new ArrayList<NotificationItem>();
    public static final int VERSION = 0;


    /**
     * Here super.onCreate runs before requestWindowFeature. The feature request still comes before
     * setContentView, which is the order the platform requires.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hide the title bar
        requestWindowFeature(1);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.hide();
        }

        setContentView(R.layout.activity_notification);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // The session is kept in a field because the request below reads getMobile from it.
        this.session = new SessionManager(applicationContext, 9);

        View findViewById = findViewById(R.id.notification_recyclerview);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.notification_recyclerview)");
        this.recyclerView = (RecyclerView) findViewById;
        View findViewById2 = findViewById(R.id.userbackbut);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.userbackbut)");
        this.backBtn = (ImageView) findViewById2;
        View findViewById3 = findViewById(R.id.progressbar2);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.progressbar2)");
        this.progressBar = (RelativeLayout) findViewById3;
        getApplicationContext();
        // LinearLayoutManager(context) lays items out in a vertical list. It is set before any
        // adapter is attached, because a RecyclerView without a layout manager lays out no items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        ImageView imageView = this.backBtn;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backBtn");
            throw null;
        }
        imageView.setOnClickListener(new ClickHandler(this,7));
        // The overlay and touch block go up before the request is queued. This also blocks the
        // back button wired just above until setProgressVisible(false) runs.
        setProgressVisible(true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app_key","YOUR_APP_KEY");
        jsonObject.addProperty("env_type","Prod");
        // session was assigned above, so the else branch cannot run here. The mobile is added
        // before enqueueing so that the body is complete when the request is queued.
        SessionManager sessionManager = this.session;
        if (sessionManager != null) {
            jsonObject.addProperty("mobile", sessionManager.getMobile());
            ApiClient.service.getNotifications(jsonObject).enqueue(new NotificationCallback(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
    }

    /**
     * true makes the overlay View.VISIBLE (0) and sets the touch-blocking flag; false makes it
     * View.GONE (8) and clears that flag. A call made before progressBar is assigned throws
     * UninitializedPropertyAccessException.
     */
    public final void setProgressVisible(boolean isVisible) {
        if (isVisible) {
            RelativeLayout relativeLayout = this.progressBar;
            if (relativeLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            relativeLayout.setVisibility(0);
            // Block touches while loading
            getWindow().setFlags(16, 16);
            return;
        }
        RelativeLayout relativeLayout2 = this.progressBar;
        if (relativeLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        relativeLayout2.setVisibility(8);
        getWindow().clearFlags(16);
    }
}
