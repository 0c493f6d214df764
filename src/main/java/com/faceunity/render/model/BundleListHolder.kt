/*
 * Extends BundleContainer with two nullable Bundle2 lists that only this class may assign.
 */
package com.faceunity.render.model

class BundleListHolder : BundleContainer() {

    var bundles: ArrayList<Bundle2>? = null
        private set

    var extraBundles: ArrayList<Bundle2>? = null
        private set
}
