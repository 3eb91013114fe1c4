/*
 * Binds to the Play billing service when constructed and keeps the binder in mService once it
 * connects. buyItem asks that service for a buy intent and starts it for a result.
 * onActivityResult must be given the activity's results; it ignores any other request code,
 * consumes the purchase, and passes the purchase data with its signature and product id to
 * buySuccess. Any refusal or exception along the way ends in buyError on the same static activity.
 */
package org.egret.java.Scratch_Android_4;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONObject;

/**
 * Google Play in-app billing, version 3: buys an item and consumes it, then tells the activity.
 */
public class PurchaseService {

    /**
     * This identifies the purchase flow's result in onActivityResult, so it must not clash with
     * the activity's other request codes.
     */
    public static final int REQUEST_CODE = 1001;

    private static final String TAG = "PURCHASE";

    /**
     * This is null until the binding connects and again after a disconnect; a buyItem in that gap
     * throws NullPointerException, which the catch turns into buyError.
     */
    private IInAppBillingService mService = null;

    public PurchaseService() {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // Binding goes through the static gameActivity, which must be set before this constructor
        // runs; the connection arrives later through the callback.
        Scratch_Android_4.gameActivity.bindService(serviceIntent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public void buyItem(String sku) {
        Activity activity = Scratch_Android_4.gameActivity;
        try {
            // The call uses API version 3, item type inapp and an empty developer payload; a
            // RESPONSE_CODE other than 0 means the request was refused.
            Bundle buyIntentBundle = mService.getBuyIntent(3, activity.getPackageName(), sku, "inapp", "");
            if (buyIntentBundle.getInt("RESPONSE_CODE") != 0) {
                Log.v(TAG, "buy intent refused: " + buyIntentBundle.getInt("RESPONSE_CODE"));
                Scratch_Android_4.gameActivity.buyError();
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // The result comes back to the activity under REQUEST_CODE, and the activity must pass
            // it to onActivityResult.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), REQUEST_CODE, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            Log.v(TAG, "buy failed: " + e);
            Scratch_Android_4.gameActivity.buyError();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false lets the caller handle results of other requests.
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        try {
            // A cancel and a non-zero response code both become buyError, and a missing
            // RESPONSE_CODE extra counts as 0. A null data with RESULT_OK throws and is caught the
            // same way.
            if (resultCode != Activity.RESULT_OK || data.getIntExtra("RESPONSE_CODE", 0) != 0) {
                Scratch_Android_4.gameActivity.buyError();
                return true;
            }
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            JSONObject purchase = new JSONObject(purchaseData);
            // The purchase is consumed before success is reported, which lets the same sku be
            // bought again.
            mService.consumePurchase(3, Scratch_Android_4.gameActivity.getPackageName(), purchase.getString("purchaseToken"));

            // The raw purchase JSON and its signature are wrapped together into one JSON string
            // for buySuccess, alongside the productId read from the purchase.
            JSONObject signData = new JSONObject();
            signData.put("INAPP_PURCHASE_DATA", purchaseData);
            signData.put("INAPP_DATA_SIGNATURE", signature);
            Scratch_Android_4.gameActivity.buySuccess(signData.toString(), purchase.getString("productId"));
        } catch (Exception e) {
            Log.v(TAG, "purchase result failed: " + e);
            Scratch_Android_4.gameActivity.buyError();
        }
        // This returns true even after buyError, since the result belonged to this flow either
        // way.
        return true;
    }
}
