/*
 * Empty ViewModel that the discovery fragment obtains in onActivityCreated.
 */
package com.dorvonix.litetele.ui.discovery

import androidx.lifecycle.ViewModel

class DiscoveryMainViewModel : ViewModel() {

}
