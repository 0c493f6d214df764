/*
 * Immutable description of one render feature, made of an optional bundle, its ordered parameter
 * map, an enable flag, a caller-defined remark and an id, with value equality over all five
 * fields.
 */
package com.faceunity.render.model

class FeaturesData(
    /** 渲染 bundle */
    val bundle: Bundle2?,
    /** bundle 的属性设置 */
    val param: LinkedHashMap<String, Any?> = linkedMapOf(),
    /** 是否渲染 */
    val enable: Boolean = true,
    /** 外部自定义的内容 */
    val remark: Any? = null,
    /** 标识符 */
    val id: Long = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeaturesData) return false
        // LinkedHashMap equality ignores insertion order, so maps that hold the same entries in a
        // different order still compare equal.
        return bundle == other.bundle && param == other.param && enable == other.enable
                && remark == other.remark && id == other.id
    }

    /**
     * Hashes the same five fields that equals uses, so equal instances always get equal hashes;
     * changing param's entries later changes the hash.
     */
    override fun hashCode(): Int {
        var result = bundle?.hashCode() ?: 0
        result = 31 * result + param.hashCode()
        result = 31 * result + if (enable) 1 else 0
        result = 31 * result + (remark?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "FUFeaturesData(bundle=$bundle, param=$param, enable=$enable, remark=$remark, id=$id)"
    }
}
