/*
 * Declares an empty class with no members or state.
 */
package com.faceunity.render.model

class Placeholder
