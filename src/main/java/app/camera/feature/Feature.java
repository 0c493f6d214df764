package app.camera.feature;

/**
 * 特征描述基类
 */
public interface Feature {
}
