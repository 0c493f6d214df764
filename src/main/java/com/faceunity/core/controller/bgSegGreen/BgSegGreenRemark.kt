package com.faceunity.core.controller.bgSegGreen

/**
 * Zoom and centre of the cropped person region used by green-screen segmentation.
 */
data class BgSegGreenRemark(
        /* 设置被裁剪的人物区域的缩放比例 */
        val zoom: Double,
    /* 设置被裁剪的人物区域的中心点 位置x */
        val centerX: Double,
        /* 设置被裁剪的人物区域的中心点 位置y */
        val centerY: Double,
)
