/*
 * Passes each features data update from the BaseSingleController hook on to updateFeature, split
 * into its bundle and param values.
 */
package com.faceunity.core.controller.feature

import com.faceunity.core.controller.BaseSingleController
import com.faceunity.render.model.FeaturesData

class FeatureController : BaseSingleController() {
    override fun onFeaturesData(featuresData: FeaturesData) {
        updateFeature(
            featuresData.bundle,
            featuresData.param
        )
    }
}
