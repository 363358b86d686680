/*
 * Wraps a BidBannerView built in handleAd from the bundle and the AdBaseListener stored under
 * "interface"; getAdView returns null until handleAd has run.
 */
package ads.banner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalnotra.interfaces.AdBaseListener;
import com.jalnotra.utils.AdUtils;

import ads.privacy.AdAdapterBase;
import bid.BidBannerView;
import bean.AdBean;

public class BidBannerAdapter extends AdAdapterBase {
	public BidBannerView adView ;

	@Override
	public final void initAdapter(Context context) {
		AdUtils.logInfo("initAdapter AdBIDBannerAdapter");
	}


	@Override
	public View getAdView() {
		return adView;
	}

	@Override
	public void handleAd(Context context, Bundle bundle) {
		adView = new BidBannerView(
				context, bundle, ((AdBaseListener) bundle.getSerializable("interface"))
		);
		AdBean bean = ((AdBaseListener) bundle.getSerializable("interface")).getAdsBean();
		// Gray display is on only when getGrayDisplay returns exactly 1; any other value, such as
		// 0 or 2, turns it off.
		adView.needGray(bean.getGrayDisplay() == 1);


	}
}
