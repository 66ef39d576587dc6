/*
 * Drives Google Mobile Ads banner and interstitial ads for one Activity. Initialize starts the
 * SDK, and its completion callback marks the manager ready and requests the banner and the first
 * interstitial; the banner request only goes out if SetView has already supplied a view.
 * showInterstitial shows the cached interstitial on the UI thread and hides the banner. The
 * full-screen callback then drops the used ad, requests a new one and, after suspendBanner(true),
 * restores the saved banner visibility. The cached ad, last load error and loading flag are
 * written by the load callback and read by the show and load methods.
 */
package torvito.minicraft.pocketedition2019.survival.edition.ewrrere;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Map;

import torvito.minicraft.pocketedition2019.survival.edition.StringFog;

public class AdManager {
    /**
     * Error from the last failed interstitial load. It is null after a success or before any load,
     * and showInterstitial shows only while it is null.
     */
    private LoadAdError _loadError = null;
    private Activity _context;
    private boolean _isInitialized;

    /**
     * Set just before a request and cleared in both load callbacks, so loadInterstitial keeps at
     * most one request in flight.
     */
    private boolean isInterstitialLoading;
    /**
     * onAdLoaded caches the ad and clears the error; onAdFailedToLoad empties the cache and keeps
     * the error for showInterstitial to report.
     */
    private InterstitialAdLoadCallback interstitialLoadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd ad) {
            interstitialAd = ad;
            isInterstitialLoading = false;
            _loadError = null;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            interstitialAd = null;
            isInterstitialLoading = false;
            _loadError = error;
            Log.e(StringFog.decrypt("", ""), StringFog.decrypt("", "") + error + StringFog.decrypt("", ""));
        }
    };

    private InterstitialAd interstitialAd;
    /**
     * Attached right before each show. Dismissal and show failure both end the ad, so both clear
     * the cache first, because loadInterstitial skips the request while an ad is cached. They then
     * request a replacement and restore the banner.
     */
    private FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            interstitialAd = null;
            loadInterstitial();
            restoreBanner();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError error) {
            super.onAdFailedToShowFullScreenContent(error);
            interstitialAd = null;
            loadInterstitial();
            restoreBanner();
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
        }
    };

    private AdView bannerView;
    /**
     * Only load success and load failure add logging; the other overrides just call super.
     */
    private AdListener bannerAdListener = new AdListener() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            super.onAdFailedToLoad(error);
            Log.e(StringFog.decrypt("", ""), StringFog.decrypt("", "") + error + StringFog.decrypt("", ""));
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Log.e(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        @Override
        public void onAdSwipeGestureClicked() {
            super.onAdSwipeGestureClicked();
        }
    };

    /**
     * Written by suspendBanner and read by restoreBanner. The flag stays set until
     * suspendBanner(false), so once true, every later dismissal restores the banner.
     */
    private boolean restoreBannerOnClose;
    private int savedBannerVisibility;

    /**
     * The saved visibility defaults to VISIBLE until suspendBanner records the banner's real
     * state.
     */
    public AdManager(Activity context) {
        _context = context;
        _isInitialized = false;
        isInterstitialLoading = false;
        interstitialAd = null;
        restoreBannerOnClose = false;
        savedBannerVisibility = View.VISIBLE;
    }

    /**
     * _isInitialized is set only inside the completion callback, so any call made before it fires
     * passes this check and starts MobileAds.initialize again.
     */
    public void Initialize() {
        if (_isInitialized) return;

        MobileAds.initialize(_context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();

                // An empty adapter status map leaves the flag false and nothing loads; the next
                // showInterstitial or load call retries Initialize.
                if (statusMap.isEmpty()) {
                    Log.d(StringFog.decrypt("", ""), StringFog.decrypt("", "") + initializationStatus);
                    return;
                }

                // Set before the loads because both load methods divert to Initialize while it is
                // false.
                _isInitialized = true;

                loadBanner();
                loadInterstitial();
            }
        });
    }

    /**
     * Must be called before initialization completes for the banner to be requested, since
     * loadBanner runs only from the initialization callback.
     */
    public void SetView(AdView view) {
        bannerView = view;
    }

    /**
     * Returns without showing when not initialized (starting Initialize instead) or while a load
     * is in flight, so the caller must try again later.
     */
    public void showInterstitial() {
        if (!_isInitialized) {
            Log.d(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            Initialize();
            return;
        }

        if (isInterstitialLoading) {
            Log.d(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            return;
        }

        // Showing the ad and changing view visibility are both done on the UI thread.
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_loadError == null) {
                    // The banner is set to GONE before the full-screen ad and only comes back
                    // through restoreBanner.
                    AdManager.this.setBannerVisible(false);

                    interstitialAd.setFullScreenContentCallback(fullScreenCallback);
                    interstitialAd.show(_context);
                }
                else {
                    Log.d(StringFog.decrypt("", ""), StringFog.decrypt("", "") + _loadError);
                    // A failed load leaves the cache empty, so this retry passes
                    // loadInterstitial's guards and, on success, clears _loadError for the next
                    // call.
                    loadInterstitial();
                }
            }
        });
    }

    public void setBannerVisible(boolean visible) {
        if (bannerView != null) {
            // GONE rather than INVISIBLE, so the banner's space is released in the layout.
            bannerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // Puts the banner back to the visibility saved by suspendBanner, if asked to.
    public void restoreBanner() {
        if (!restoreBannerOnClose) return;

        // Only an exact VISIBLE maps back to visible; a saved INVISIBLE, like GONE, is restored as
        // GONE.
        setBannerVisible(savedBannerVisibility == View.VISIBLE);
    }

    /**
     * bannerView must already be set, or getVisibility throws NullPointerException. Calling this
     * before showInterstitial, which hides the banner, saves the visibility from before the ad.
     */
    public void suspendBanner(boolean restore) {
        restoreBannerOnClose = restore;
        savedBannerVisibility = bannerView.getVisibility();
    }

    /**
     * The guards run in order: initialization, a request already in flight, then an ad already
     * cached; a request is sent only when all three pass.
     */
    private void loadInterstitial() {
        if (!_isInitialized) {
            Log.d(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            Initialize();
            return;
        }

        if (isInterstitialLoading) {
            Log.d(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            return;
        }

        if (interstitialAd != null) {
            Log.d(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            return;
        }

        // The flag goes up before the asynchronous load, so a call that arrives before the
        // callback returns early.
        isInterstitialLoading = true;
        AdRequest request = new AdRequest.Builder().build();

        InterstitialAd.load(
                _context,
                StringFog.decrypt("", ""), request,
                interstitialLoadCallback
        );
    }

    private void loadBanner() {
        if (!_isInitialized) {
            Log.d(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            Initialize();
            return;
        }

        if (bannerView == null) {
            Log.d(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            return;
        }

        AdRequest request = new AdRequest.Builder().build();
        // The listener is attached before loadAd so it receives the outcome of this request.
        bannerView.setAdListener(bannerAdListener);
        bannerView.loadAd(request);

        Log.d(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
    }
}
