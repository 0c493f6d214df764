package com.webank.mbank.wecamera.config;

import app.camera.v1.preview.ParamsConfigurator;

import java.util.ArrayList;
import java.util.List;

/**
 * A settings update for an open camera: its configurators run in the order added.
 */
public class OooOO0O_2 {
    private final List<ParamsConfigurator> configurators;

    private OooOO0O_2(List<ParamsConfigurator> configurators) {
        this.configurators = configurators;
    }

    public List<ParamsConfigurator> getConfigurators() {
        return configurators;
    }

    public static class OooO00o {
        private final List<ParamsConfigurator> configurators = new ArrayList<>();

        public OooO00o OooO00o(ParamsConfigurator configurator) {
            if (configurator != null) {
                configurators.add(configurator);
            }
            return this;
        }

        public OooOO0O_2 OooO0O0() {
            return new OooOO0O_2(new ArrayList<>(configurators));
        }
    }
}
