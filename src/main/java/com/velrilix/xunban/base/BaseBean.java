package com.velrilix.xunban.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
    /**
     * Fixed serial version keeps serialized subclasses readable after the class changes.
     */
    private static final long serialVersionUID = -3487370318362864922L;
}
