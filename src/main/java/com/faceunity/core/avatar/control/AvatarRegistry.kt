/*
 * Groups the module-internal lookup tables for scenes and avatars as insertion-ordered maps and
 * lists; with no methods, callers mutate the collections directly and must keep them consistent
 * themselves.
 */
package com.faceunity.core.avatar.control

internal class AvatarRegistry {
    val nameToIndex: LinkedHashMap<String, Int> = LinkedHashMap()
    val nameToCount: LinkedHashMap<String, Int> = LinkedHashMap()
    // scene
    val scenes: ArrayList<SceneData> = ArrayList()
    val pendingScenes: ArrayList<SceneData> = ArrayList()
    val linkedIds: LinkedHashMap<Long, ArrayList<Long>> = LinkedHashMap()
    val reverseLinkedIds: LinkedHashMap<Long, ArrayList<Long>> = LinkedHashMap()
    val idPairs: LinkedHashMap<Long, Long> = LinkedHashMap()
    /**
     * Keyed by the SceneData data class, so lookups use its generated equals, and a structurally
     * equal copy finds the same entry.
     */
    val sceneNames: LinkedHashMap<SceneData, ArrayList<String>> = LinkedHashMap()
    val idNames: LinkedHashMap<Long, ArrayList<String>> = LinkedHashMap()
    val avatarNames: LinkedHashMap<AvatarData, ArrayList<String>> = LinkedHashMap()
    val tagNames: LinkedHashMap<Long, ArrayList<String>> = LinkedHashMap()
    /**
     * Per-id callback maps; LinkedHashMap iteration yields the entries in the order they were
     * added.
     */
    val callbacks: LinkedHashMap<Long, LinkedHashMap<String, () -> Unit>> = LinkedHashMap()
}
