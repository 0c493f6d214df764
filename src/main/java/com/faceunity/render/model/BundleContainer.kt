/*
 * Holds a nullable Bundle2 reference that only this class may assign.
 */
package com.faceunity.render.model

open class BundleContainer {

    var bundle: Bundle2? = null
        private set
}
