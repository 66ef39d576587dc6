/*
 * Checks how AdManager ties its banner to interstitials, using a banner that records whether
 * loadAd was called. showAndClose suspends the banner, shows an interstitial and asserts it is up
 * with the banner gone. It then dismisses the interstitial and runs the looper so the close
 * callback lands. One test expects the banner back after close and a new interstitial on the next
 * show; the other expects the banner to stay hidden until setBannerVisible(true).
 */
package torvito.minicraft.pocketedition2019.survival.edition.ewrrere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * An array so the anonymous subclass can set it; it turns true once Initialize has led to
     * loadAd.
     */
    private final boolean[] bannerLoaded = {false};
    private final AdView banner = new AdView(activity) {
        @Override
        public void loadAd(AdRequest request) {
            bannerLoaded[0] = true;
            super.loadAd(request);
        }
    };
    private final AdManager ads = new AdManager(activity);

    private Dialog showAndClose(boolean restore) {
        ads.suspendBanner(restore);
        ads.showInterstitial();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        assertEquals(View.GONE, banner.getVisibility());
        interstitial.dismiss();
        // Runs what the dismiss posted before the banner is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return interstitial;
    }

    @Test
    public void interstitialHidesTheBannerUntilClosedAndTheNextOneIsLoaded() {
        ads.SetView(banner);
        ads.Initialize();
        assertTrue(bannerLoaded[0]);

        Dialog first = showAndClose(true);
        assertEquals(View.VISIBLE, banner.getVisibility());

        ads.showInterstitial();
        // A different dialog shows that a fresh interstitial was shown rather than the first one
        // reused.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerStaysHiddenWhenNotAskedToRestore() {
        ads.SetView(banner);
        ads.Initialize();

        showAndClose(false);
        assertEquals(View.GONE, banner.getVisibility());

        ads.setBannerVisible(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
