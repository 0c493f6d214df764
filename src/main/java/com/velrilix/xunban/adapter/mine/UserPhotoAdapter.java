/*
 * Loads user album photos into rounded image views, turning relative paths into full URLs on a
 * fixed media host and showing an upload icon for marker entries.
 */
package com.velrilix.xunban.adapter.mine;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class UserPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  public UserPhotoAdapter(int layoutResId, @Nullable List<String> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(@NotNull BaseViewHolder helper, String item) {
    String itemUrl;
    // Any string containing "http" anywhere is used unchanged; others, such as "/a.jpg", get the
    // host prefixed.
    if (item.contains("http")) {
      itemUrl = item;
    } else {
      itemUrl = "http://cos.media.example" + item;
    }
    RoundedImageView iv = helper.getView(R.id.iv_user_photo);
    iv.setCornerRadius(10);
    // Marker entries, meaning any string containing "uploadAlbum" or exactly "uploadDynamic", show
    // the local upload drawable instead of a network image.
    if (item.contains("uploadAlbum")) {
      Glide.with(getContext()).load(R.drawable.ic_user_upload_icon).into(iv);
    } else {
      if (item.equals("uploadDynamic")) {
        Glide.with(getContext()).load(R.drawable.ic_user_upload_icon).into(iv);
      } else {
        ((RequestBuilder) Glide.with(getContext()).load(itemUrl).placeholder(R.mipmap.icon_place_holder))
          .into(iv);
      }
    }
  }

}
