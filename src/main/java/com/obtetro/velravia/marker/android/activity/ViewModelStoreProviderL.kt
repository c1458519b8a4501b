/*
 * Supplier that hands back the held activity's ViewModelStore, fetched anew on every invocation
 * rather than stored.
 */
package com.obtetro.velravia.marker.android.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProviderL(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
