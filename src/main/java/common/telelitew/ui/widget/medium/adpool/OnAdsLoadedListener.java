/*
 * Callback reporting, for one ad type, either a finished load or a load error.
 */
package common.telelitew.ui.widget.medium.adpool;

import common.telelitew.data.model.AdType;

public interface OnAdsLoadedListener {
    void onAdsLoaded(AdType adType);

    void onAdError(AdType adType);
}
