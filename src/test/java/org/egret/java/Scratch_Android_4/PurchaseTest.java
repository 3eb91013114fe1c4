/*
 * Checks in-app purchase against the PlayStore stub across two launches. CallIAP is expected to
 * answer false once with no store registered and once with the store unpaid. After pay(true) the
 * buy intent is started, two hand-fed results add false and then JSON of the purchase data and
 * signature, and the token is consumed. It ends with Umeng's count of game events at the pause and
 * the billing version answer.
 */
package org.egret.java.Scratch_Android_4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.vending.billing.IInAppBillingService;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Purchases through Play's billing service, the store stand-in bound by the test.
 */
public class PurchaseTest extends GameTest {

    private static final String SKU = "scratch_nt30_x_100gold";

    @Test
    public void purchaseFailsUntilTheStorePaysThenIsConsumedAndRecorded() throws Exception {
        launch();
        call("CallIAP", SKU);
        // The store is registered only after this activity is gone, so the relaunched activity is
        // the one that binds it.
        controller.pause().stop().destroy();
        IInAppBillingService.PlayStore store = new IInAppBillingService.PlayStore(RuntimeEnvironment.getApplication());
        // Robolectric hands this store as the binder for that component, and Stub.asInterface
        // accepts it because the store is itself the interface.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), store);
        launch();
        call("CallIAP", SKU);
        assertEquals(Arrays.asList("false", "false"), heard("FinishIAP"));

        store.pay(true);
        call("CallIAP", SKU);
        assertEquals(PurchaseService.REQUEST_CODE, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        activity.onActivityResult(PurchaseService.REQUEST_CODE, Activity.RESULT_CANCELED, new Intent());
        String purchase = "{\"productId\":\"" + SKU + "\",\"purchaseToken\":\"token-1\"}";
        activity.onActivityResult(PurchaseService.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", purchase).putExtra("INAPP_DATA_SIGNATURE", "signature-1"));
        // The stub records tokens only while paying, so token-1 here shows that the OK result led
        // to consumePurchase.
        assertEquals(Collections.singletonList("token-1"), store.consumed);
        assertEquals("false", heard("FinishIAP").get(2));
        JSONObject signData = new JSONObject(heard("FinishIAP").get(3));
        assertEquals(purchase, signData.getString("INAPP_PURCHASE_DATA"));
        assertEquals("signature-1", signData.getString("INAPP_DATA_SIGNATURE"));

        // Umeng counts a pay for an item as two game events (pay and buy), written at the pause
        SharedPreferences umeng = activity.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
        // Cleared first, so any gkvc found after the pause was written by that pause.
        umeng.edit().clear().commit();
        drainUmeng();
        controller.pause();
        waitFor(() -> umeng.contains("gkvc"));
        assertEquals("2", String.valueOf(umeng.getAll().get("gkvc")));

        call("GetIAPVersion", "");
        assertEquals(Collections.singletonList("23"), heard("GetIAPVersion"));
    }
}
