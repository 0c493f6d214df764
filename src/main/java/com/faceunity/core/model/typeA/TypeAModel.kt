package com.faceunity.core.model.typeA

import com.faceunity.core.controller.BaseSingleController
import com.faceunity.core.model.BaseSingleModel
import java.util.LinkedHashMap

/**
 * Both overrides throw AbstractMethodError, so any path that builds params or asks for the
 * controller fails.
 */
class TypeAModel protected constructor() : BaseSingleModel(null) {

    /** Not implemented for this model. */
    override fun buildParams(): LinkedHashMap<String, Any> {
        throw AbstractMethodError()
    }

    /** Not implemented for this model. */
    override fun getModelController(): BaseSingleController {
        throw AbstractMethodError()
    }

}
