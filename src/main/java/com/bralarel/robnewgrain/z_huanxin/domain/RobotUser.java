/*
 * Robot chat user built as an EaseUser with its username lowercased.
 */
package com.bralarel.robnewgrain.z_huanxin.domain;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 机器人实体类
 */
public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
