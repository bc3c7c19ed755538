/*
 * Shows a contact screen. onCreate inflates the layout, binds every view into a field, raises a
 * touch-blocking progress overlay, queues a contact-details request that hands this activity to
 * ContactResponseCallback, and then attaches click listeners to the back button and the seven
 * cards. setProgressVisible always changes the overlay and the window's not-touchable flag
 * together. onCreate never calls setProgressVisible(false), so the screen ignores taps until
 * something else does. The fields are public, so the callback and listener objects, each built
 * with this activity, can read and set them.
 */
package com.belsavel.ShivaMatka.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import api.ApiClient;

import b2.SessionManager;

import com.belsavel.ShivaMatka.R;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import v5.ContactClickListener;
import v5.ContactLinkClickListener;
import v5.ContactResponseCallback;

public final class ContactUs extends AppCompatActivity {

    public RelativeLayout progressBar;
    public TextView whatsAppNumber;
    public TextView emailId;
    public TextView callNo1;

    public TextView telegramLink, fbLink, instaLink, youtubeLink;

    public ImageView backBtn;

    public CardView fbCard, ytbCard, telegramCard, instaCard;

    public CardView whatsAppNumberMain, emailIdMain, callNo1Main;

    /**
     * These start as the literal text "null", not a Java null, so code that reads them before they
     * are replaced gets a non-null string. A check for "not yet set" must compare against "null"
     * rather than test for null.
     */
    public String whatsAppText = "null";
    public String emailText = "null";
    public String callText = "null";
    public String telegramText = "null";

    public String contactInfo;
    public String savedState;
    public static final int VERSION = 0;


    /**
     * The window feature is requested before super.onCreate and setContentView, because a window
     * feature can no longer be requested once content has been set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Hide the title bar
        requestWindowFeature(1);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));

       // The support action bar is hidden only when one exists; with no action bar the null check
       // skips the call.
       ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.hide();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        new SessionManager(applicationContext, 9);
        // Each findViewById result goes through checkNotNullExpressionValue. If the layout lacks
        // that id, it throws at once with the lookup text in the message, instead of failing later
        // on the cast or on a click.
        View findViewById = findViewById(R.id.userbackbut);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.userbackbut)");
        this.backBtn = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.contact_whatappno);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.contact_whatappno)");
        this.whatsAppNumber = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.contact_emailid);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.contact_emailid)");
        this.emailId = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.contact_callno1);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.contact_callno1)");
        this.callNo1 = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.progressbar2);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.progressbar2)");
        this.progressBar = (RelativeLayout) findViewById5;
        View findViewById6 = findViewById(R.id.contact_whatsappmain);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.contact_whatsappmain)");
        this.whatsAppNumberMain = (CardView) findViewById6;
        View findViewById7 = findViewById(R.id.contact_emailidmain);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.contact_emailidmain)");
        this.emailIdMain = (CardView) findViewById7;
        View findViewById8 = findViewById(R.id.contact_callno1main);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.contact_callno1main)");
        this.callNo1Main = (CardView) findViewById8;
        View findViewById19 = findViewById(R.id.telegram_card);
        Intrinsics.checkNotNullExpressionValue(findViewById19, "findViewById(R.id.telegram_card)");
        this.telegramCard = (CardView) findViewById19;
        View findViewById20 = findViewById(R.id.ytb_card);
        Intrinsics.checkNotNullExpressionValue(findViewById20, "findViewById(R.id.ytb_card)");
        this.ytbCard = (CardView) findViewById20;
        View findViewById21 = findViewById(R.id.fb_card);
        Intrinsics.checkNotNullExpressionValue(findViewById21, "findViewById(R.id.fb_card)");
        this.fbCard = (CardView) findViewById21;
        View findViewById22 = findViewById(R.id.insta_card);
        Intrinsics.checkNotNullExpressionValue(findViewById22, "findViewById(R.id.insta_card)");
        this.instaCard = (CardView) findViewById22;
        View findViewById9 = findViewById(R.id.contact_telegram);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(R.id.contact_telegram)");
        this.telegramLink = (TextView) findViewById9;
        View findViewById10 = findViewById(R.id.contact_youtube);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(R.id.contact_youtube)");
        this.youtubeLink = (TextView) findViewById10;
        View findViewById11 = findViewById(R.id.contact_fb);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.contact_fb)");
        this.fbLink = (TextView) findViewById11;
        View findViewById12 = findViewById(R.id.contact_insta);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(R.id.contact_insta)");
        this.instaLink = (TextView) findViewById12;
        // The overlay goes up before the request is queued and before any listener is attached.
        // While it is shown, the window flag stops taps from reaching the cards wired below.
        setProgressVisible(true);
        // This URL is only joined into the message printed to standard output; the request below
        // does not use it.
        String buildString = "https://app.example/";
        // The request body is a JSON object with two string properties, app_key and env_type. The
        // callback is given this activity so it can reach the fields and views bound above.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app_key","YOUR_APP_KEY");
        jsonObject.addProperty("env_type","Prod");

        String message = "Contact Us " + buildString;
        System.out.println(message);

        ApiClient.service.getContactDetails(jsonObject).enqueue(new ContactResponseCallback(this));
        // Every field was just assigned a non-null view, so these uninitialized-property branches
        // cannot run here. They would throw UninitializedPropertyAccessException naming the field
        // only if the assignments were moved after this point.
        ImageView imageView = this.backBtn;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backBtn");
            throw null;
        }
        // The back button and three cards get ContactClickListener with codes 0 to 3, and the
        // other four cards get ContactLinkClickListener with codes 0 to 3. Each view therefore
        // receives a distinct class and code pair, and the pairing should be kept when views are
        // rewired.
        imageView.setOnClickListener(new ContactClickListener(this,0));
        CardView cardView = this.whatsAppNumberMain;
        if (cardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("whatsAppNumberMain");
            throw null;
        }
        cardView.setOnClickListener(new ContactLinkClickListener(this,0));
        CardView cardView2 = this.callNo1Main;
        if (cardView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callNo1Main");
            throw null;
        }
        cardView2.setOnClickListener(new ContactClickListener(this,1));
        CardView cardView3 = this.emailIdMain;
        if (cardView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailIdMain");
            throw null;
        }
        cardView3.setOnClickListener(new ContactLinkClickListener(this,1));
        CardView cardView4 = this.telegramCard;
        if (cardView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("telegramCard");
            throw null;
        }
        cardView4.setOnClickListener(new ContactClickListener(this,2));
        CardView cardView5 = this.fbCard;
        if (cardView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fbCard");
            throw null;
        }
        cardView5.setOnClickListener(new ContactLinkClickListener(this,2));
        CardView cardView6 = this.ytbCard;
        if (cardView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ytbCard");
            throw null;
        }
        cardView6.setOnClickListener(new ContactClickListener(this,3));
        CardView cardView7 = this.instaCard;
        if (cardView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instaCard");
            throw null;
        }
        cardView7.setOnClickListener(new ContactLinkClickListener(this,3));
    }

    /**
     * true shows the overlay and sets the touch-blocking window flag; false hides the overlay and
     * clears the same flag, so touch blocking always matches overlay visibility. Calling this
     * before onCreate has assigned progressBar throws UninitializedPropertyAccessException.
     */
    public final void setProgressVisible(boolean isVisible) {
        if (isVisible) {
            RelativeLayout relativeLayout = this.progressBar;
            if (relativeLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            // 0 is View.VISIBLE.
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
        // 8 is View.GONE, so the hidden overlay also takes no layout space. Clearing the flag
        // afterwards lets touches reach the screen again.
        relativeLayout2.setVisibility(8);
        getWindow().clearFlags(16);
    }
}
