/*
 * Singleton that loads AI models into the native SDK and tunes them. loadAIProcessor does nothing
 * new when SDKController already reports the type as loaded. Otherwise it reads the model bytes
 * through the context stored by FUCoreSetup, so FUCoreSetup.initialize must run first. It then
 * loads the model and reapplies the remembered face-processor mode or face count. The properties
 * read and write straight through to SDKController.
 */
package com.faceunity.core.faceunity

import com.faceunity.core.enumeration.FUAITypeEnum
import com.faceunity.core.support.SDKController
import com.faceunity.core.utils.FULogger
import com.faceunity.core.utils.FileUtils
import java.util.concurrent.ConcurrentHashMap

class FUAIController private constructor() {

    /**
     * 用来保存已经注册过的类型
     */
    private val enabledTypes = ConcurrentHashMap<Int, Int>()

    /**
     * Nothing is cached here: each read and each write goes to SDKController, as with maxFaces and
     * deviceLevel.
     */
    var threadNumber: Int
        get() = SDKController.getThreadNumber()
        set(value) {
            SDKController.setThreadNumber(value)
        }

    /**
     * 设置作用于 FUAITYPE_FACEPROCESSOR 的人脸驱动模式
     */
    fun setModelMode(mode: Int) {
        SDKController.setModelMode(mode)
    }

    @Suppress("UNUSED")
    fun getModelFloat(tag: Int): Float {
        return SDKController.getModelFloat(tag)
    }

    /**
     * 设置全局开关
     */
    @Suppress("UNUSED")
    fun setFlag(flag: Boolean) {
        SDKController.setFlag(if (flag) 1 else 0)
    }

    /**
     * 设置跟踪人脸数量
     */
    var maxFaces: Int
        get() = SDKController.getMaxFaces()
        set(count) {
            SDKController.setMaxFaces(count)
        }

    /**
     * 类型是否加载成功?
     */
    fun isTypeLoaded(aiType: FUAITypeEnum): Boolean {
        return SDKController.isAITypeLoaded(aiType.type)
    }

    /**
     * 获取设备性能
     */
    val deviceLevel: Int
        get() = SDKController.getDeviceLevel()

    /**
     * 记录 FUAITYPE_FACEPROCESSOR 当前使用的模式索引
     */
    private var defaultMode = 4

    /**
     * Records the index so that later loads of FUAITYPE_FACEPROCESSOR reapply it, then applies it
     * at once; the comparison only skips assigning the same value.
     */
    fun setModeIndex(modeIndex: Int) {
        if (modeIndex != defaultMode) {
            defaultMode = modeIndex
        }
        setModelMode(modeIndex)
    }

    /**
     * Face count reapplied after FUAITYPE_FACE_DETECTION loads or is found loaded; nothing in this
     * class changes it, so each such call sets maxFaces back to 1.
     */
    private var maxFace = 1

    /**
     * load AI model data
     *
     * @param path The path of the AI model file
     * @param aiType    The type of AI
     */
    fun loadAIProcessor(path: String, aiType: FUAITypeEnum) {
        // A type that is already loaded is not read again, but the early return still reapplies
        // defaultMode or maxFace, so repeat calls restore those settings.
        if (isTypeLoaded(aiType)) {
            when (aiType) {
                FUAITypeEnum.FUAITYPE_FACEPROCESSOR -> {
                    setModelMode(defaultMode)
                }
                FUAITypeEnum.FUAITYPE_FACE_DETECTION -> {
                    maxFaces = maxFace
                }
                else -> {}
            }
            return
        }
        if (path.isBlank()) {
            FULogger.e("KIT_FUAIController", "loadAIProcessor failed   type=${aiType.type}  bundle path isBlank")
            return
        }
        // Reads mContext, so the notNull delegate throws IllegalStateException if
        // FUCoreSetup.initialize has not run.
        val libBytes = FileUtils.readBytes(FUCoreSetup.mContext, path)
        // Only a missing file is reported to operateCallback, with code 10001; a blank path is
        // only logged.
        if (libBytes == null) {
            FULogger.e("KIT_FUAIController", "loadAIProcessor failed  file not found: $path")
            FUCoreSetup.operateCallback?.onFail(10001, "file not found: $path")
            return
        }
        // Tongue tracking uses its own native loader and gets no mode or face count applied
        // afterward.
        if (aiType == FUAITypeEnum.FUAITYPE_TONGUETRACKING) {
            val isSuccessTongue = SDKController.loadTongueModel(libBytes, path)
            if (isSuccessTongue) {
                enabledTypes[aiType.type] = aiType.type
            }
            return
        }
        val isSuccess = SDKController.loadAIModel(libBytes, aiType.type, path)
        // On a failed load nothing is logged or reported, and no settings are applied.
        if (isSuccess) {
            when (aiType) {
                FUAITypeEnum.FUAITYPE_FACEPROCESSOR -> setModelMode(defaultMode)
                FUAITypeEnum.FUAITYPE_FACE_DETECTION -> maxFaces = maxFace
                else -> {}
            }
            enabledTypes[aiType.type] = aiType.type
        }
    }


    companion object {
        @Volatile
        private var instance: FUAIController? = null

        @JvmStatic
        val sharedInstance: FUAIController
            get() {
                // Double-checked locking: the volatile field lets the unlocked first check see a
                // fully built instance, and the second check inside the lock stops two threads
                // from each creating one.
                if (instance == null) {
                    synchronized(this) {
                        if (instance == null) {
                            instance = FUAIController()
                        }
                    }
                }
                return instance!!
            }
    }
}
