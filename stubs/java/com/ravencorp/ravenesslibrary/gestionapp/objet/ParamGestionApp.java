// Replacement for the app-management library's params (not served by any registry): the fields
// that the app reads, filled by Gson from the app-management server's answer.
package com.ravencorp.ravenesslibrary.gestionapp.objet;

/** The app's remote settings: servers, ad frequencies, rewards. */
public class ParamGestionApp {
    public String apiUrl = "";
    public String campaignUrl = "";
    /** Every how many list rows an ad row stands; 0 for none. */
    public int NATIVE_LIST_FREQUENCY = 0;
    /** The kind of ad row: 3 native, 4 the network's own view, 5 compact. */
    public int NATIVE_LIST_TYPE = 3;
    /** Every how many list changes the native interstitial shows; 0 for never. */
    public int NATIVE_INTER_FREQUENCY = 0;
    public boolean REWARD_ACTIVATE = false;
    public String PREMIUM_SKU = "";
    public RewardParameters rewardParameters = new RewardParameters();

    public RewardParameters getRewardParameters() {
        return rewardParameters;
    }
}
