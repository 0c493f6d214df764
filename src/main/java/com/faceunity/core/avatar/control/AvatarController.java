package com.faceunity.core.avatar.control;

/**
 * Controls the avatar scenes of the engine; avatar components (AvatarBase, AvatarHolder) act
 * through it.
 */
public class AvatarController {
}
