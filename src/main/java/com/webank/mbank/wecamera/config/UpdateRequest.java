/*
 * Collects parameter configurators in a builder and freezes them into a request. build copies the
 * list, so configurators added to the builder afterwards do not reach requests already built, and
 * null configurators are skipped rather than stored.
 */
package com.webank.mbank.wecamera.config;

import app.camera.v1.preview.ParamsConfigurator;

import java.util.ArrayList;
import java.util.List;

/**
 * A settings update for an open camera: its configurators run in the order added.
 */
public class UpdateRequest {
    private final List<ParamsConfigurator> configurators;

    private UpdateRequest(List<ParamsConfigurator> configurators) {
        this.configurators = configurators;
    }

    public List<ParamsConfigurator> getConfigurators() {
        return configurators;
    }

    public static class Builder {
        private final List<ParamsConfigurator> configurators = new ArrayList<>();

        public Builder add(ParamsConfigurator configurator) {
            if (configurator != null) {
                configurators.add(configurator);
            }
            return this;
        }

        public UpdateRequest build() {
            return new UpdateRequest(new ArrayList<>(configurators));
        }
    }
}
