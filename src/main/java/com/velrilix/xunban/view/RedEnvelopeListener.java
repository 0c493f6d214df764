/*
 * Callback with a single onSuccess method that takes no arguments.
 */
package com.velrilix.xunban.view;

public interface RedEnvelopeListener {
   void onSuccess();
}
