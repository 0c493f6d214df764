/*
 * Factory interface whose single method returns an ItemViewHolder subtype VH.
 */
package com.velrilix.xunban.view;

public interface ViewHolderFactory<VH extends ItemViewHolder> {
   VH createViewHolder();
}
