package com.chen.heifeng.ewuyou.network;

import com.chen.heifeng.ewuyou.bean.ActivityCountBean;
import com.chen.heifeng.ewuyou.bean.ActivityDetailsBean;
import com.chen.heifeng.ewuyou.bean.AddAnOrderBean;
import com.chen.heifeng.ewuyou.bean.AddDownloadCountBean;
import com.chen.heifeng.ewuyou.bean.AddFeedbackBean;
import com.chen.heifeng.ewuyou.bean.AddHistoryBean;
import com.chen.heifeng.ewuyou.bean.AliPayBean;
import com.chen.heifeng.ewuyou.bean.AndroidLoginBean;
import com.chen.heifeng.ewuyou.bean.ApplyBean;
import com.chen.heifeng.ewuyou.bean.AuthorizeBean;
import com.chen.heifeng.ewuyou.bean.BindWeixinBean;
import com.chen.heifeng.ewuyou.bean.CobbleExchangeBean;
import com.chen.heifeng.ewuyou.bean.CommentGiveThumbsUpBean;
import com.chen.heifeng.ewuyou.bean.CommentReplyGiveThumbsUpBean;
import com.chen.heifeng.ewuyou.bean.CourseDetailsBean;
import com.chen.heifeng.ewuyou.bean.CourseTypeListBean;
import com.chen.heifeng.ewuyou.bean.FindDistrictBypIdBean;
import com.chen.heifeng.ewuyou.bean.InvitationAddBean;
import com.chen.heifeng.ewuyou.bean.InviteRecordPageBean;
import com.chen.heifeng.ewuyou.bean.ListByTypeBean;
import com.chen.heifeng.ewuyou.bean.LoginBean;
import com.chen.heifeng.ewuyou.bean.MoreCommentByIdBean;
import com.chen.heifeng.ewuyou.bean.NewCourseBean;
import com.chen.heifeng.ewuyou.bean.NoticeDetailBean;
import com.chen.heifeng.ewuyou.bean.NoticePageBean;
import com.chen.heifeng.ewuyou.bean.NumByNoReadBean;
import com.chen.heifeng.ewuyou.bean.PageAllCommentByCourseBean;
import com.chen.heifeng.ewuyou.bean.PageAllCourseBean;
import com.chen.heifeng.ewuyou.bean.PageByTypeBean;
import com.chen.heifeng.ewuyou.bean.PageCollectCourseBean;
import com.chen.heifeng.ewuyou.bean.PageFreeCourseBean;
import com.chen.heifeng.ewuyou.bean.PartnerDetailsBean;
import com.chen.heifeng.ewuyou.bean.QRCodeBean;
import com.chen.heifeng.ewuyou.bean.RandomCommendCourseBean;
import com.chen.heifeng.ewuyou.bean.ReturnPurchaseAgreementManagementBean;
import com.chen.heifeng.ewuyou.bean.RuleBean;
import com.chen.heifeng.ewuyou.bean.SaveCommentBean;
import com.chen.heifeng.ewuyou.bean.SaveCommentReplayBean;
import com.chen.heifeng.ewuyou.bean.SaveCourseUserBean;
import com.chen.heifeng.ewuyou.bean.SetReadBean;
import com.chen.heifeng.ewuyou.bean.SignContinuityBean;
import com.chen.heifeng.ewuyou.bean.SmsCodeBean;
import com.chen.heifeng.ewuyou.bean.UpdateBean;
import com.chen.heifeng.ewuyou.bean.UpdatePhoneBean;
import com.chen.heifeng.ewuyou.bean.UploadByByteBean;
import com.chen.heifeng.ewuyou.bean.UserDetailsBean;
import com.chen.heifeng.ewuyou.bean.VipInfoBean;
import com.chen.heifeng.ewuyou.bean.WxPayBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * api接口
 */
public interface APPService {

    /**
     * 登录接口
     * @return
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginBean> login(@Field("phone") String phone, @Field("code") String code);


    /**
     * 验证身份
     * @return
     */
    @FormUrlEncoded
    @POST("user/checkUser")
    Observable<LoginBean> checkUser(@Field("openid") String openid, @Field("unionid") int unionid);


    /**
     * 验证身份
     * @return
     */
    @FormUrlEncoded
    @POST("user/checkUser")
    Observable<LoginBean> checkUser(@Field("openid") String openid, @Field("unionid") int unionid, @Field("wxUnionid") String wxUnionid);

    /**
     * 获取短信验证码
     * @param phone
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("system/smsCode")
    Observable<SmsCodeBean> getSmsCode(@Field("phone") String phone, @Field("type") String type);

    /**
     * 用户绑定手机号（微信）
     * @return
     */
    @FormUrlEncoded
    @POST("user/bindPhone")
    Observable<LoginBean> bindPhone(@FieldMap Map<String, Object> params);

    /**
     * 获取原密码验证码
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("user/code")
    Observable<QRCodeBean> getCode(@Field("phone") String phone);

    /**
     * 修改手机号
     * @param newPhone
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("user/updatePhone")
    Observable<UpdatePhoneBean> updatePhone(@Field("code") String code, @Field("id") long id, @Field("newPhone") String newPhone, @Field("oldPhone") String oldPhone);

    /**
     * 获取新课程
     * @return
     */
    @POST("course/courseByWeek")
    Observable<NewCourseBean> getNewCourse();

    /**
     * 获取课程类型列表
     * @return
     */
    @POST("course/typeList")
    Observable<CourseTypeListBean> getCourseTypeList();

    /**
     * 获取随机推荐
     * @return
     */
    @POST("course/recommendByRandom")
    Observable<RandomCommendCourseBean> getRandomCommendCourse();

    /**
     * 上传锻炼历史
     * @param courseId
     * @param fileId
     * @param isFinish
     * @param playSecond
     * @param fileSecond
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("course/addHistory")
    Observable<AddHistoryBean> addHistory(@Field("courseId") long courseId, @Field("fileId") long fileId, @Field("isFinish") int isFinish, @Field("playSecond") long playSecond, @Field("fileSecond") long fileSecond, @Field("userId") long userId);

    /**
     * 添加、取消收藏
     * @param courseId
     * @param courseStatus
     * @param courseType
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("course/addCollect")
    Observable<SaveCourseUserBean> saveCourseUser(@Field("courseId") long courseId, @Field("courseStatus") int courseStatus, @Field("courseType") int courseType, @Field("userId") long userId);

    /**
     * 收藏的课程列表
     * @param userId
     * @param current
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("course/pageByCollect")
    Observable<PageCollectCourseBean> getPageCollectCourse(@Field("userId") long userId, @Field("current") int current, @Field("size") int size);


    /**
     * 修改用户信息
     * @return
     */
    @FormUrlEncoded
    @POST("user/update")
    Observable<UpdateBean> update(@FieldMap Map<String, Object> params);

    /**
     * 获取签到数据
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("sign/continuity")
    Observable<SignContinuityBean> isSignContinuity(@Field("userId") long userId);

    /**
     * 根据类型分页查询课程
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("course/pageByType")
    Observable<PageByTypeBean> getPageByType(@FieldMap Map<String, Object> params);

    /**
     * 根据id获取课程详情
     * @param courseId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("course/detail")
    Observable<CourseDetailsBean> getCourseDetails(@Field("courseId") long courseId, @Field("userId") long userId);

    /**
     * 根据id获取活动详情
     * @param activityId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("activity/detail")
    Observable<ActivityDetailsBean> getActiDetails(@Field("activityId") long activityId, @Field("userId") long userId);

    /**
     * 分页查询所有课程
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("course/pageAllCourse")
    Observable<PageAllCourseBean> getPageAllCourse(@FieldMap Map<String, Object> params);

    /**
     * 分页查询免费课程
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("course/pageByFree")
    Observable<PageFreeCourseBean> getPageFreeCourse(@FieldMap Map<String, Object> params);

    /**
     * 添加反馈意见
     * @param userId
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("feedback/add")
    Observable<AddFeedbackBean> addFeedback(@Field("userId") long userId, @Field("content") String content);


    /**
     * 购买退货规则内容获取
     * @return
     */
    @POST("sysCode/returnPurchaseAgreementManagement")
    Observable<ReturnPurchaseAgreementManagementBean> returnPurchaseAgreementManagement();


    /**
     * 提交头像
     *
     * @return
     */
    @Multipart
    @POST("oss/uploadByByte")
    Observable<UploadByByteBean> uploadByByte(@Part MultipartBody.Part file);


    /**
     * 获取任务列表
     * @param typeId
     * @return
     */
    @FormUrlEncoded
    @POST("advertisement/listByType")
    Observable<ListByTypeBean> getListByType(@Field("typeId") int typeId);

    /**
     * 获取规则
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("sysCode/rule")
    Observable<RuleBean> getRule(@Field("type") int type);

    /**
     * 查询详情
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("notice/detail")
    Observable<NoticeDetailBean> getNoticeDetail(@Field("id") long id);

    /**
     * 更新已读状态
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("notice/setRead")
    Observable<SetReadBean> setRead(@Field("id") long id);

    /**
     * 未读消息条数
     * @param userId
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("notice/numByNoRead")
    Observable<NumByNoReadBean> numByNoRead(@Field("userId") long userId, @Field("type") int type);

    /**
     * 分页查询
     * @param type
     * @param current
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("notice/page")
    Observable<NoticePageBean> getNoticeList_sys(@Field("type") int type, @Field("current") int current, @Field("size") int size);


    /**
     * 分页查询
     * @param type
     * @param userId
     * @param current
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("notice/page")
    Observable<NoticePageBean> getNoticeList_user(@Field("type") int type, @Field("userId") long userId, @Field("current") int current, @Field("size") int size);

    /**
     * 生成邀请
     * @param type
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("invitation/add")
    Observable<InvitationAddBean> invitationAdd(@Field("type") int type, @Field("userId") long userId);


    /**
     * 分页获取用户列表
     * @param type
     * @param userId
     * @param current
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("invitation/page")
    Observable<InviteRecordPageBean> getRecordPage(@Field("type") int type, @Field("userId") long userId, @Field("current") int current, @Field("size") int size);

    /**
     * 根据评论id查询评论及一级评论回复的列表
     * @param commentId
     * @param userId
     * @param current
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("courseComment/moreCommentById")
    Observable<MoreCommentByIdBean> getMoreCommentById(@Field("commentId") long commentId, @Field("userId") long userId, @Field("current") int current, @Field("size") int size);

    /**
     * 分页查询一级评论
     * @param courseId
     * @param userId
     * @param current
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("courseComment/pageAllCommentByCourse")
    Observable<PageAllCommentByCourseBean> getPageAllCommentByCourse(@Field("courseId") long courseId, @Field("userId") long userId, @Field("current") int current, @Field("size") int size);


    /**
     * 保存用户一级评论
     * @param content
     * @param courseId
     * @param nickName
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("courseComment/saveComment")
    Observable<SaveCommentBean> saveComment(@Field("content") String content, @Field("courseId") long courseId, @Field("nickName") String nickName, @Field("userId") long userId);

    /**
     * 保存用户二级评论
     * @param commentId
     * @param content
     * @param replyUserId
     * @param replyUserNickname
     * @param userId
     * @param userNickName
     * @return
     */
    @FormUrlEncoded
    @POST("courseCommentReplay/saveCommentReplay")
    Observable<SaveCommentReplayBean> saveCommentReplay(@Field("commentId") long commentId, @Field("content") String content, @Field("replyUserId") long replyUserId, @Field("replyUserNickname") String replyUserNickname, @Field("userId") long userId, @Field("userNickName") String userNickName);

    /**
     * 一级评论点赞
     * @param commentId
     * @param type
     * @param level
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("courseComment/commentGiveThumbsUp")
    Observable<CommentGiveThumbsUpBean> commentGiveThumbsUp(@Field("commentId") long commentId, @Field("type") int type, @Field("level") int level, @Field("userId") long userId);

    /**
     * 二级评论点赞
     * @param commentReplyId
     * @param type
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("courseCommentReplay/commentReplyGiveThumbsUp")
    Observable<CommentReplyGiveThumbsUpBean> commentReplyGiveThumbsUp(@Field("commentReplyId") long commentReplyId, @Field("type") int type, @Field("userId") long userId);


    /**
     * 课程下载次数添加
     * @param courseId
     * @return
     */
    @FormUrlEncoded
    @POST("course/addDownloadCount")
    Observable<AddDownloadCountBean> addDownloadCount(@Field("courseId") long courseId);

    /**
     * 授权码获取
     * @param user_name
     * @param user_password
     * @return
     */
    @FormUrlEncoded
    @POST("auth/authorize")
    Observable<AuthorizeBean> authorize(@Field("user_name") String user_name, @Field("user_password") String user_password);


    /**
     * 获取合伙人信息
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("partner/detail")
    Observable<PartnerDetailsBean> getPartnerDetails(@Field("userId") long userId);

    /**
     * 获取用户详情
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/detail")
    Observable<UserDetailsBean> getUserDetails(@Field("id") long id);

    /**
     * 根据父id查询地区
     * @return
     */
    @FormUrlEncoded
    @POST("district/findDistrictBypId")
    Observable<FindDistrictBypIdBean> findDistrictBypId(@Field("pid") long id);


    /**
     * 申请合伙人
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("partner/apply")
    Observable<ApplyBean> apply(@FieldMap Map<String, Object> params);


    /**
     * 新增一个订单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("orders/add")
    Observable<AddAnOrderBean> addAnOrder(@FieldMap Map<String, Object> params);

    /**
     * 绑定微信
     * @param code
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("user/bindWeixin")
    Observable<BindWeixinBean> bindWeixin(@Field("code") String code, @Field("userId") long userId);


    /**
     * 兑换
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("orders/exchange")
    Observable<CobbleExchangeBean> cobbleExchange(@FieldMap Map<String, Object> params);


    /**
     * 移动端微信登录
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("weixin/androinLogin")
    Observable<AndroidLoginBean> androinLogin(@Field("code") String code);


    /**
     * 支付宝 app 支付
     * @param amount
     * @param orderNo
     * @param subject
     * @return
     */
    @GET("alipay/appPay")
    Observable<AliPayBean> appAliPay(@Query("amount") String amount, @Query("orderNo") String orderNo, @Query("subject") String subject);


    /**
     * 微信 app 支付
     * @param description
     * @param orderId
     * @param payMoney
     * @param scene_info
     * @param tradeType
     * @return
     */
    @GET("weixin/appPay")
    Observable<WxPayBean> appWxPay(@Query("description") String description, @Query("orderId") String orderId, @Query("payMoney") String payMoney, @Query("scene_info") String scene_info, @Query("tradeType") String tradeType);


    /**
     * vip信息查询
     * @param userId
     * @return
     */
    @GET("user/vipInfo")
    Observable<VipInfoBean> getVipInfo(@Query("userId") long userId);


    /**
     * 获取活动倒计时
     * @return
     */
    @GET("activityDiscount/count")
    Observable<ActivityCountBean> getActivityCount();


}
