/*
 * Task that, when run, calls ActivityCheckout.loadUserAccount on the checkout screen it was
 * created with.
 */
package com.peltavel.paksazan.customer.activity.checkout;

public class CheckoutRunnable implements Runnable {
    public final ActivityCheckout activity;

    public CheckoutRunnable(ActivityCheckout activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityCheckout.loadUserAccount(activity);
    }
}
