// Stand-in for the ad service behind AdActivity.loadAd: it shows no ad and leaves the banner
// container empty. No ad SDK is rebuilt here.
package stubs.ads

import android.view.ViewGroup

object BannerAd {
    fun load(container: ViewGroup) {
        container.removeAllViews()
    }
}
