// Stand-in for FaceUnity core SDK com.faceunity.core.model.BaseSingleModel.
package com.faceunity.core.model;

import com.faceunity.core.controller.BaseSingleController;
import com.faceunity.render.model.Bundle2;

import java.util.LinkedHashMap;

/**
 * A model backed by one bundle: its params and the controller that applies them.
 */
public abstract class BaseSingleModel {
    public final Bundle2 controlBundle;

    public BaseSingleModel(Bundle2 controlBundle) {
        this.controlBundle = controlBundle;
    }

    protected abstract LinkedHashMap<String, Object> buildParams();

    protected abstract BaseSingleController getModelController();
}
