/*
 * Handles the confirm button of three dialogs, with the branch chosen by a type fixed at
 * construction. The first constructor always sets type 0, the language chooser: it reads the radio
 * button held in a shared Ref.ObjectRef, saves "hi" or "en" to the session and restarts Home. The
 * second constructor serves the two bid screens: type 1 sends the JSON to submitRealStarlineBid
 * and any other value sends it to submitStarlineBid. Both bid branches then reset the screen's bid
 * state and inputs straight away, without waiting for the network callback.
 */
package app.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belsavel.ShivaMatka.Home;
import com.belsavel.ShivaMatka.realGame.RealStarlineGameBid;
import com.belsavel.ShivaMatka.realGame.StarlineGameBid;
import com.google.gson.JsonObject;

import api.ApiClient;
import app.adapters.StarlineBidAdapter;
import b2.SessionManager;
import kotlin.jvm.internal.Ref;

public final class ConfirmActionListener implements View.OnClickListener {
    public final int type;
    public final AlertDialog dialog;
    /**
     * target and payload are stored as Object and cast in onClick according to type, so they must
     * match it or the cast throws ClassCastException.
     */
    public final Object target;
    public final Object payload;

    public ConfirmActionListener(AlertDialog dialog, Ref.ObjectRef<View> radioButton, Home home) {
        this.type = 0;
        this.dialog = dialog;
        this.target = radioButton;
        this.payload = home;
    }

    public ConfirmActionListener(AppCompatActivity bidScreen, JsonObject sendingData, AlertDialog dialog, int type) {
        this.type = type;
        this.target = bidScreen;
        this.payload = sendingData;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                AlertDialog dialog = this.dialog;
                Ref.ObjectRef<View> radioButton = (Ref.ObjectRef<View>) this.target;
                Home home = (Home) this.payload;
                int i = Home.DEFAULT_FLAG;
                try {
                    // The dialog is dismissed first, so it is gone even when a step below throws
                    // and the catch restarts Home.
                    dialog.dismiss();
                    Object selected = radioButton.element;
                    // If no button was stored, element is null and getText throws
                    // NullPointerException, so the catch relaunches Home without saving a
                    // language.
                    CharSequence text = ((RadioButton) selected).getText();

                    Intent intent;
                    if (w6.f_2.a(text, "Hindi")) {
                        SessionManager session = home.getSession();
                        ((SharedPreferences.Editor) session.editor).putString("language", "hi");
                        SharedPreferences.Editor editor = (SharedPreferences.Editor) session.editor;
                        // commit writes the preference synchronously, so the choice is on disk
                        // before this activity is finished and a new Home is started.
                        editor.commit();
                        home.changeLanguage("hi");
                        intent = new Intent(home, Home.class);
                        home.finish();
                    } else {
                        SessionManager session = home.getSession();
                        ((SharedPreferences.Editor) session.editor).putString("language", "en");
                        SharedPreferences.Editor editor = (SharedPreferences.Editor) session.editor;
                        editor.commit();
                        home.changeLanguage("en");
                        intent = new Intent(home, Home.class);
                        home.finish();
                    }
                    home.startActivity(intent);
                } catch (Exception e) {
                    // This is the fallback path: the activity is still restarted, but nothing is
                    // written here, so whatever was saved before the exception stays.
                    Intent intent = new Intent(home, Home.class);
                    home.finish();
                    home.startActivity(intent);
                }
                break;
            }
            case 1: {
                RealStarlineGameBid bidScreen = (RealStarlineGameBid) this.target;
                JsonObject sendingData = (JsonObject) this.payload;
                AlertDialog dialog = this.dialog;
                int i2 = RealStarlineGameBid.DEFAULT_FLAG;
                // Progress is shown before the request, and enqueue returns at once while
                // RealStarlineBidCallback receives the screen to handle the reply.
                bidScreen.setProgressVisible(true);
                Log.d("yyyyyyyyyyy", "Sending Data: " + sendingData);
                ApiClient.service.submitRealStarlineBid(sendingData).enqueue(new app.callbacks.RealStarlineBidCallback(bidScreen));
                // The reset runs right after enqueue, so the form is emptied whether the
                // submission later succeeds or fails.
                bidScreen.totalPoints = 0;
                bidScreen.openDigitList.clear();
                bidScreen.pointList.clear();
                app.bidadapters.RealStarlineBidAdapter adaptercalling = bidScreen.adaptercalling;
                // The size is read before clear: with three bids listed, notifyItemRangeRemoved(0,
                // 3) is sent, but read afterwards the size would be 0.
                int size = adaptercalling.getBidList().size();
                adaptercalling.getBidList().clear();
                adaptercalling.notifyItemRangeRemoved(0, size);
                adaptercalling.notifyDataSetChanged();
                View view = bidScreen.submitButton;
                view.setVisibility(8);
                bidScreen.digitInput().getText().clear();
                EditText editText = bidScreen.pointsEditText;
                editText.getText().clear();
                dialog.dismiss();
                break;
            }
            default: {
                // Every type other than 0 and 1 reaches this branch, which mirrors case 1 with
                // StarlineGameBid, submitStarlineBid and StarlineBidCallback.
                StarlineGameBid bidScreen = (StarlineGameBid) this.target;
                JsonObject sendingData = (JsonObject) this.payload;
                AlertDialog dialog = this.dialog;
                int i3 = StarlineGameBid.DEFAULT_FLAG;
                bidScreen.setProgressVisible(true);
                Log.d("rrrrrrrrrrr", "Sending Data: " + sendingData);
                ApiClient.service.submitStarlineBid(sendingData).enqueue(new app.callbacks.StarlineBidCallback(bidScreen));
                bidScreen.totalPoints = 0;
                bidScreen.openDigitList.clear();
                bidScreen.pointList.clear();
                StarlineBidAdapter adaptercalling = bidScreen.adaptercalling;
                int size = adaptercalling.getBidList().size();
                adaptercalling.getBidList().clear();
                adaptercalling.notifyItemRangeRemoved(0, size);
                adaptercalling.notifyDataSetChanged();
                View view = bidScreen.submitButton;
                view.setVisibility(8);
                bidScreen.digitInput().getText().clear();
                EditText editText = bidScreen.pointsEditText;
                editText.getText().clear();
                dialog.dismiss();
                break;
            }
        }
    }
}
