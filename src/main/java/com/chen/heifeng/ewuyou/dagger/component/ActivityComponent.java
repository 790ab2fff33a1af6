/*
 * Declares the per-activity dependency graph. It depends on AppComponent and uses ActivityModule,
 * exposes the Activity binding through getActivity, and has one inject overload per screen
 * activity. DaggerActivityComponent implements it, and its inject methods hand each activity a new
 * presenter. An implementation is built from both an ActivityModule and an AppComponent, so an
 * activity needs an AppComponent before it can create one of these.
 */
package com.chen.heifeng.ewuyou.dagger.component;

import android.app.Activity;

import com.chen.heifeng.ewuyou.dagger.module.ActivityModule;
import com.chen.heifeng.ewuyou.dagger.scope.ActivityScope;
import com.chen.heifeng.ewuyou.ui.course.activity.AllCourseActivity;
import com.chen.heifeng.ewuyou.ui.course.activity.CommentDetailsActivity;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.course.activity.SearchCourseActivity;
import com.chen.heifeng.ewuyou.ui.course.activity.WatchFootprintActivity;
import com.chen.heifeng.ewuyou.ui.download.activity.DownloadDetailsActivity;
import com.chen.heifeng.ewuyou.ui.download.activity.MyDownloadActivity;
import com.chen.heifeng.ewuyou.ui.guide.activity.BindPhoneActivity;
import com.chen.heifeng.ewuyou.ui.guide.activity.LoginActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.home.TodayKnowledgeActivity;
import com.chen.heifeng.ewuyou.ui.launch.activity.CarouseActivity;
import com.chen.heifeng.ewuyou.ui.launch.activity.LaunchActivity;
import com.chen.heifeng.ewuyou.ui.message.MessageCenterActivity;
import com.chen.heifeng.ewuyou.ui.message.MessageDetailsActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.AskPartnerActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.InviteRecordsActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.InviteRewardActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.ModifyMineInfoActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.MyCollectActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.VipActivity;
import com.chen.heifeng.ewuyou.ui.pay.activity.SecurePayForBuyCourseActivity;
import com.chen.heifeng.ewuyou.ui.setting.activity.FeedbackActivity;
import com.chen.heifeng.ewuyou.ui.setting.activity.ModifyPhoneActivity;
import com.chen.heifeng.ewuyou.ui.setting.activity.SettingActivity;

import dagger.Component;

/**
 * ActivityScope marks this component's lifetime, separate from the Singleton scope of
 * AppComponent. Because dependencies names AppComponent, the builder must be given an AppComponent
 * instance, not just a module.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Returns the Activity supplied by ActivityModule. The implementation caches it, so repeated
     * calls on one component return the same object.
     */
    Activity getActivity();

    /**
     * Overloads are chosen at compile time from the argument's declared type, so each activity
     * class needs its own method. There is no general version that takes a plain Activity.
     */
    void inject(HomeActivity activity);

    void inject(CarouseActivity activity);

    void inject(LaunchActivity activity);

    void inject(CommentDetailsActivity activity);

    void inject(FeedbackActivity activity);

    void inject(ModifyPhoneActivity activity);

    void inject(MyCollectActivity activity);

    void inject(CourseDetailsActivity activity);

    void inject(SettingActivity activity);

    void inject(ModifyMineInfoActivity activity);

    void inject(MessageDetailsActivity activity);

    void inject(BindPhoneActivity activity);

    void inject(SecurePayForBuyCourseActivity activity);

    void inject(VipActivity activity);

    void inject(InviteRecordsActivity activity);

    void inject(DownloadDetailsActivity activity);

    void inject(InviteRewardActivity activity);

    void inject(AskPartnerActivity activity);

    void inject(AllCourseActivity activity);

    void inject(MessageCenterActivity activity);

    void inject(MyDownloadActivity activity);

    void inject(TodayKnowledgeActivity activity);

    void inject(LoginActivity activity);

    void inject(SearchCourseActivity activity);

    /**
     * A new screen needs an overload here and a matching override in DaggerActivityComponent that
     * picks its presenter class, or DaggerActivityComponent stops compiling.
     */
    void inject(WatchFootprintActivity activity);

}
