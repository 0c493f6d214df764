package com.faceunity.core.controller;

import com.faceunity.render.model.Bundle2;
import com.faceunity.render.model.FeaturesData;

import java.util.LinkedHashMap;

/**
 * Controls one feature bundle: keeps the bundle and params last applied.
 */
public abstract class BaseSingleController {
    public Bundle2 bundle;
    public final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    public abstract void onFeaturesData(FeaturesData featuresData);

    protected void updateFeature(Bundle2 bundle, LinkedHashMap<String, Object> params) {
        this.bundle = bundle;
        this.params.clear();
        if (params != null) {
            this.params.putAll(params);
        }
    }
}
