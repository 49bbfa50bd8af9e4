// Stand-in for the in-app billing library (not rebuilt here): there is no store, so nothing is ever paid for.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * initialize() reports onBillingInitialized(); purchase() reports
 * onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null) and returns false. Both are
 * posted to the main looper. onProductPurchased is never called.
 */
public class BillingProcessor {
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private final IBillingHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    public void initialize() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onBillingInitialized();
                }
            }
        });
    }

    public boolean purchase(Activity activity, String productId, String developerPayload) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
                }
            }
        });
        return false;
    }

    /** No purchase flow is ever launched, so no result belongs to this processor. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
