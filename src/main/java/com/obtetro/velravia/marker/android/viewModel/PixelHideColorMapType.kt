/*
 * Carries the full generic map type so Gson can deserialize the hidden-colour map.
 */
package com.obtetro.velravia.marker.android.viewModel

import com.google.gson.reflect.TypeToken

class PixelHideColorMapType : TypeToken<Map<String, MutableList<String>>>()
