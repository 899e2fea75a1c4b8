/*
 * A read-only view of a user: the id, display name and role type.
 */
package com.baijiayun.playback.bean.models.imodels;

import com.baijiayun.playback.context.PBConstants;

public interface IUserModel {
    String getUserId();

    String getName();

    PBConstants.LPUserType getType();
}
