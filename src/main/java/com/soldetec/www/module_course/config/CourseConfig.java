/*
 * Gathers the course module's relative HTTP endpoint paths as interface constants. Tokens in
 * braces, such as {basis_id}, are placeholders that a caller must fill in before sending a
 * request, and several paths carry key=value pairs as path segments rather than as a query string.
 * No path starts with a slash, so each one is joined to a base URL that is defined elsewhere.
 */
package com.soldetec.www.module_course.config;

public interface CourseConfig {

    //获取班级的数据
    String COURSELISTDATA = "api/app/courseBasis/classify_id={type}";
    //获取「我的课程」课程数据
    String MYCOURSE = "api/app/myCourse/basis_id={basis_id}";
    //课程详情信息
    String COURSEINFO = "api/app/courseInfo/basis_id={basis_id}/st={st}";

    /**
     * Has no placeholder and sits under api/ rather than api/app/, and IS_BUY_BACK likewise sits
     * under api/order/.
     */
    String DOWNORDER = "api/down_order";
    //检测用户是否购买某一课程的状态
    String ISBUY = "api/app/checkBuy/basis_id={basis_id}";


    //获取展示的数据
    String SHOWONE = "api/app/showone/id={uid}";

    //跟新个人信息
    String USERINFO = "api/app/postupdateInfo";

    //获取主页面的数据分类信息
     String GETCOURSESXLIST = "api/app/courseClassify";

    //获取主页面的直播数据列表
     String GETLIVEMAINDATA = "api/app/getPlayList";

    //获取拉取视频的token
     String GETBJYVIDEOTOKEN = "api/app/getAppRoomCode/chapter_id={chapter_id}";

    //获取视频回放播放端Token
    String VIDEO_PLAY_TOKEN = "api/app/getVideoPlayToken/video_id={video_id}/periods_id={periods_id}";

    //列表发现详情页
    String DISCOVERY_DETAIL = "api/app/findCourse/chapterList/{id}";

    //发现模块列表评价
    String DISCOVERY_COMMENT = "api/app/findCourse/comment";

    //评论详情
    String COMMENT_LIST = "api/app/findCourse/commentList/{id}";

    //点赞
    String CLICK = "api/app/comment/click";

    //课程评价
    String COMMENT = "api/app/course/comment";

    //课程优惠券列表
    String COURSE_COUPON_LIST = "api/app/courseCouponList/basis_id={basis_id}/user_id={user_id}";

    //课程可用优惠券列表
    String COUPON_LIST = "api/app/userCanCouponList/classify_id={classify_id}";

    //领取优惠券
    String COLLECT_COUPON = "api/app/getUserCoupon/{id}";

    //查看课程回放状态
    String IS_BUY_BACK = "api/order/is_backplay";
}
