/*
 * Robolectric tests of AppUtils: banner ad sizing against its container frame, and the PrefsStore
 * string store. The banner test opens PopularVerse at a fixed screen size and density. It measures
 * the one banner in the ad frame before and after the frame has a width.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.sysano.Activity.PopularVerse;
import com.sysano.bbebible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * Fails unless the frame holds exactly one child whose unconstrained measured size is the
     * given pixel width and height.
     */
    private static void assertBanner(FrameLayout frame, int width, int height) {
        assertEquals(1, frame.getChildCount());
        View banner = frame.getChildAt(0);
        banner.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(width, banner.getMeasuredWidth());
        assertEquals(height, banner.getMeasuredHeight());
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    public void loadBannerAdFitsTheBannerToTheFrame() {
        PopularVerse activity = Robolectric.buildActivity(PopularVerse.class).create().get();
        FrameLayout frame = activity.findViewById(R.id.ad_view_container);
        // Not laid out yet: the screen's 400 dp, 50 dp high, at density 2.
        assertBanner(frame, 800, 100);

        // Gives the frame a real width of 601 px before loading again, so the size now comes from
        // the frame and not from the screen.
        frame.layout(0, 0, 601, 100);
        AppUtils.getInstance().loadBannerAd(activity, AppUtils.adUnitId1, frame);
        // 601 px is 300 dp whole; the banner replaces the first one.
        assertBanner(frame, 600, 100);
    }

    @Test
    public void prefsStoreReadsAnUnstoredKeyAsEmpty() {
        AppUtils.PrefsStore store = new AppUtils.PrefsStore(RuntimeEnvironment.getApplication());
        // A missing key reads back as "" rather than null, and a stored value reads back
        // unchanged.
        assertEquals("", store.getValue("never stored"));
        store.putValue("stored", "#145693");
        assertEquals("#145693", store.getValue("stored"));
    }
}
