// Stand-in for the billing store (Google Play Billing), which can't be had here: it answers
// unpaid. Only a test's own call to setPaidForTest may set it paid.
package store;

public class BillingStore {
    private static boolean paid = false;

    public interface PurchaseListener {
        void onResult(boolean purchased);
    }

    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    public static boolean isPurchased(String sku) {
        return paid;
    }

    public static void purchase(String sku, PurchaseListener listener) {
        listener.onResult(paid);
    }
}
