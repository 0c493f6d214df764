/*
 * Feature that also exposes the Feature it is built on through getBase.
 */
package app.camera.feature;

public interface ChainedFeature extends Feature {
    Feature getBase();
}
