/*
 * Stand-in for Google Play's in-app billing service (version 3), which is not rebuilt here: the
 * interface as the app calls it, and PlayStore, a Play-store side that answers unpaid unless a
 * test's own call to pay(true) sets it to sell.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public interface IInAppBillingService {

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        /**
         * A binder that is not itself an IInAppBillingService gives null in this stub, unlike the
         * AIDL-generated Stub, which wraps a remote binder in a proxy.
         */
        public static IInAppBillingService asInterface(IBinder binder) {
            return binder instanceof IInAppBillingService ? (IInAppBillingService) binder : null;
        }
    }

    class PlayStore extends Stub {
        public final List<String> consumed = new ArrayList<>();
        private final Context context;
        private boolean paying = false;

        public PlayStore(Context context) {
            this.context = context;
        }

        public void pay(boolean paying) {
            this.paying = paying;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                String developerPayload) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", paying ? 0 : 1);
            if (paying) {
                Intent purchase = new Intent("com.android.vending.billing.PURCHASE")
                        .setPackage("com.android.vending").putExtra("sku", sku);
                bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase, 0));
            }
            return bundle;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            if (!paying) {
                return 8;
            }
            consumed.add(purchaseToken);
            return 0;
        }
    }
}
