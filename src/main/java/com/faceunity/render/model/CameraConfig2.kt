package com.faceunity.render.model

import com.faceunity.core.enumeration.CameraFacingEnum
import com.faceunity.core.enumeration.CameraTypeEnum

/**
 * DESC：打开相机配置实体类
 */
class CameraConfig2 {
    /** 是否镜像 */
    @JvmField
    var mirror: Boolean = false

    /** 相机类型，默认使用CAMERA1 */
    @JvmField
    var cameraType = CameraTypeEnum.CAMERA1

    /** 相机朝向 */
    @JvmField
    var cameraFacing = CameraFacingEnum.CAMERA_FRONT

    /** 相机ID */
    @JvmField
    var cameraId = -1

    /** 打开设备宽度 */
    @JvmField
    var width: Int = 1280

    /** 打开设备高度 */
    @JvmField
    var height: Int = 720

}
