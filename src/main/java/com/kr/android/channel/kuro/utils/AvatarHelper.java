/*
 * Picks the avatar drawable for a numeric login type and sets it on an image view, looking each
 * drawable up by resource name through ResourcesUtils.
 */
package com.kr.android.channel.kuro.utils;

import android.widget.ImageView;

import com.kr.android.base.tool.ResourcesUtils;

public class AvatarHelper {
  /**
   * 禁止实例化
   */
  private AvatarHelper() {
    // no body
  }

  /**
   * A null view returns at once, and login types other than 0, 1, 3, 5, 6 and 13 match no branch,
   * so the view keeps whatever image it had; for example, type 2 changes nothing.
   */
  public static void setLoginAvatar(ImageView avatarIV, int loginType) {
    if (avatarIV == null) {
      return;
    }
    //账号 0
    if (loginType == 0) {
      avatarIV.setImageResource(
              ResourcesUtils.getDrawableId(avatarIV.getContext(), "kr_account"));
      //手机号 1
    } else if (loginType == 1) {
      avatarIV.setImageResource(ResourcesUtils
              .getDrawableId(avatarIV.getContext(), "kr_phone_head"));
      //游客 3
    } else if (loginType == 3) {
      avatarIV.setImageResource(ResourcesUtils
              .getDrawableId(avatarIV.getContext(), "kr_icon_guest"));
      //QQ 5
    } else if (loginType == 5) {
      avatarIV.setImageResource(ResourcesUtils
              .getDrawableId(avatarIV.getContext(), "kr_qq"));
    } else if (loginType == 6) {
      //微信 6
      avatarIV.setImageResource(ResourcesUtils
              .getDrawableId(avatarIV.getContext(), "kr_weixin"));
    } else if (loginType == 13) {
      //taptap 13
      avatarIV.setImageResource(ResourcesUtils
              .getDrawableId(avatarIV.getContext(), "kr_taptap"));
    }
  }
}
