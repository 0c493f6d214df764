/*
 * Pairs a bundle file path with a name, which by default the companion derives from the path's
 * last segment without its .bundle suffix.
 */
package com.faceunity.render.model

import java.io.File

/**
 * DESC：素材Bundle
 */
open class Bundle2 @JvmOverloads constructor(val path: String, val name: String = extractName(path)) {
    companion object BundleNameParser {

        /** 取路径中的文件名，并去掉 .bundle 后缀 */
        fun extractName(path: String): String {
            return path.trim().let { pathData ->
                val start = pathData.lastIndexOf(File.separator) + 1
                pathData.substring(start).let { newPathData ->
                    if (newPathData.endsWith(".bundle")) {
                        val end = newPathData.indexOf(".bundle")
                        // For example, "/a/b/face.bundle" becomes "face.bundle" and then "face"; a
                        // segment without the suffix is returned unchanged.
                        newPathData.substring(0, end)
                    } else {
                        newPathData
                    }
                }
            }
        }
    }
}
