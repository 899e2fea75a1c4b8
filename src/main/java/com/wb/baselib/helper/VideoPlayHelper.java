/*
 * Turns a BjyTokenData record into a launch of the matching player: a live room through
 * LiveSDKWithUI, a playback room through PBRoomActivity, or a single video through
 * VideoPlayActivity. Both handleTokenData overloads route the same way, checking the isfloat flag
 * first, then the type, then the sub-type. The four-argument overload also passes a landscape flag
 * to the video screen. Every branch reads the room id from the token data, so the format of that
 * id decides whether a launch can happen.
 */
package com.wb.baselib.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.LPSignEnterRoomModel;
import com.baijiayun.videoplayer.ui.activity.PBRoomActivity;
import com.baijiayun.videoplayer.ui.activity.VideoPlayActivity;
import com.wb.baselib.bean.BjyTokenData;

public class VideoPlayHelper {
    public static final String TYPE_ZHIBO = "zhibo";
    public static final String TYPE_RECORD = "shipin";
    public static final String TYPE_PLAY_BACK = "huifang";

    /**
     * When isfloat is true this returns without doing anything. A type of 1 means a room, live or
     * playback, chosen by sub-type; any other type value is treated as a plain video. A sub-type
     * matching neither TYPE_ZHIBO nor TYPE_PLAY_BACK, including null, launches nothing, because
     * the constants sit on the left of equals.
     */
    public static void handleTokenData(Context context, BjyTokenData data, boolean isfloat){
        if(!isfloat){
            if(data.getType()==1){//直播观看+回放观看
                if(TYPE_ZHIBO.equals(data.getSub_type())){//直播观看
                    // The room id arrives as a string and must be a decimal long: "12345" becomes
                    // 12345L, while an empty or non-numeric id throws NumberFormatException before
                    // any room is entered.
                    long roomld=Long.parseLong(data.getRoomId());
                    String userName=data.getUser_name();
                    String userId=data.getUser_number()+"";
                    String userAvatar=data.getUser_avatar();
                    int groupId=data.getGroup_id();

                    // The integer user role is mapped to the SDK's user type, and the API sign
                    // goes in as the last argument of the sign-based enter-room model.
                    LPConstants.LPUserType userType= LPConstants.LPUserType.from(data.getUser_role());
                    String extra= (data).getApiSign();
                    LPSignEnterRoomModel enterRoomModel=new LPSignEnterRoomModel(roomld,userName,userId,userAvatar,groupId,userType,extra);
                    LiveSDKWithUI.enterRoom(context,enterRoomModel);
                }else if(TYPE_PLAY_BACK.equals((data).getSub_type())){//回放观看
                    Bundle bundle=new Bundle();
                    // The playback screen reads these string extras by key, so the key names must
                    // stay as written. Here the room id is passed as a string, unlike the video
                    // branch, which parses it to a long.
                    bundle.putString("pb_room_id",data.getRoomId()+"");
                    bundle.putString("pb_room_token",data.getToken());
                    bundle.putString("pb_room_session_id","-1");
                    bundle.putString("type","backplay");

                    Intent intent=new Intent(context, PBRoomActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }else {//视频播放
                Bundle bundle=new Bundle();
                bundle.putString("token",data.getToken());
                bundle.putBoolean("isOffline",false);
                // Same parse rule as the live branch: a non-numeric id throws here, before the
                // activity starts.
                bundle.putLong("videoId", Long.parseLong(data.getRoomId()));
                bundle.putString("type", "video");
                Intent intent=new Intent(context, VideoPlayActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Routes exactly like the three-argument overload; the only difference is the
     * video_play_landscape boolean put on the video intent.
     */
    public static void handleTokenData(Context context, BjyTokenData data, boolean isfloat, boolean videoPlayLandscape){
        if(!isfloat){
            if(data.getType()==1){//直播观看+回放观看
                if(TYPE_ZHIBO.equals(data.getSub_type())){//直播观看
                    long roomld=Long.parseLong(data.getRoomId());
                    String userName=data.getUser_name();
                    String userId=data.getUser_number()+"";
                    String userAvatar=data.getUser_avatar();
                    int groupId=data.getGroup_id();

                    LPConstants.LPUserType userType= LPConstants.LPUserType.from(data.getUser_role());
                    String extra= (data).getApiSign();
                    LPSignEnterRoomModel enterRoomModel=new LPSignEnterRoomModel(roomld,userName,userId,userAvatar,groupId,userType,extra);
                    LiveSDKWithUI.enterRoom(context,enterRoomModel);
                }else if(TYPE_PLAY_BACK.equals((data).getSub_type())){//回放观看
                    Bundle bundle=new Bundle();
                    bundle.putString("pb_room_id",data.getRoomId()+"");
                    bundle.putString("pb_room_token",data.getToken());
                    bundle.putString("pb_room_session_id","-1");
                    bundle.putString("type","backplay");

                    Intent intent=new Intent(context, PBRoomActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }else {//视频播放
                Bundle bundle=new Bundle();
                bundle.putString("token",data.getToken());
                bundle.putBoolean("isOffline",false);
                bundle.putLong("videoId", Long.parseLong(data.getRoomId()));
                bundle.putString("type", "video");
                bundle.putBoolean("video_play_landscape",videoPlayLandscape);
                Intent intent=new Intent(context, VideoPlayActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }
    public static void download(Context context, BjyTokenData data){

    }
}
