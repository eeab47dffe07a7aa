// Stand-in for the billing store (Google Play Billing), which can't be had here: it answers
// unpaid. Only a test's own call to setPaidForTest may set one product paid.
package store;

public class BillingStore {
    private static String paidSku = null;

    public interface PurchaseListener {
        void onResult(boolean purchased);
    }

    /** The product that counts as paid; null for none. */
    public static void setPaidForTest(String sku) {
        paidSku = sku;
    }

    public static boolean isPurchased(String sku) {
        return sku.equals(paidSku);
    }

    public static void purchase(String sku, PurchaseListener listener) {
        listener.onResult(isPurchased(sku));
    }
}
