/*
 * Implements ActivityComponent. A Builder collects an ActivityModule and an AppComponent, build
 * checks that both were supplied, and the private constructor runs initialize to set up a cached
 * Activity provider. getActivity reads that provider, so every call on one component instance
 * yields the same Activity object. Each public inject overload forwards to a private helper, which
 * constructs a new presenter of the matching type and passes it with the activity to
 * MyActivity_MembersInjector.injectMPresenter. Presenters are not shared: two activities, or two
 * inject calls on the same activity, get separate presenter objects.
 */
package com.chen.heifeng.ewuyou.dagger.component;

import android.app.Activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.dagger.module.ActivityModule;
import com.chen.heifeng.ewuyou.dagger.module.ActivityModule_ProvideActivityFactory;
import com.chen.heifeng.ewuyou.ui.course.activity.AllCourseActivity;
import com.chen.heifeng.ewuyou.ui.course.activity.CommentDetailsActivity;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.course.activity.SearchCourseActivity;
import com.chen.heifeng.ewuyou.ui.course.activity.WatchFootprintActivity;
import com.chen.heifeng.ewuyou.ui.course.presenter.AllCourseActivityPresenter;
import com.chen.heifeng.ewuyou.ui.course.presenter.CommentDetailsActivityPresenter;
import com.chen.heifeng.ewuyou.ui.course.presenter.CourseDetailsActivityPresenter;
import com.chen.heifeng.ewuyou.ui.course.presenter.SearchCourseActivityPresenter;
import com.chen.heifeng.ewuyou.ui.course.presenter.WatchFootprintActivityPresenter;
import com.chen.heifeng.ewuyou.ui.download.activity.DownloadDetailsActivity;
import com.chen.heifeng.ewuyou.ui.download.activity.MyDownloadActivity;
import com.chen.heifeng.ewuyou.ui.download.presenter.DownloadDetailsActivityPresenter;
import com.chen.heifeng.ewuyou.ui.download.presenter.MyDownloadActivityPresenter;
import com.chen.heifeng.ewuyou.ui.guide.activity.BindPhoneActivity;
import com.chen.heifeng.ewuyou.ui.guide.activity.LoginActivity;
import com.chen.heifeng.ewuyou.ui.guide.presenter.BindPhoneActivityPresenter;
import com.chen.heifeng.ewuyou.ui.guide.presenter.LoginActivityPresenter;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.home.TodayKnowledgeActivity;
import com.chen.heifeng.ewuyou.ui.home.presenter.HomeActivityPresenter;
import com.chen.heifeng.ewuyou.ui.home.presenter.TodayKnowledgeActivityPresenter;
import com.chen.heifeng.ewuyou.ui.launch.activity.CarouseActivity;
import com.chen.heifeng.ewuyou.ui.launch.activity.LaunchActivity;
import com.chen.heifeng.ewuyou.ui.launch.presenter.CarouseActivityPresenter;
import com.chen.heifeng.ewuyou.ui.launch.presenter.LaunchActivityPresenter;
import com.chen.heifeng.ewuyou.ui.message.MessageCenterActivity;
import com.chen.heifeng.ewuyou.ui.message.MessageDetailsActivity;
import com.chen.heifeng.ewuyou.ui.message.presenter.MessageCenterActivityPresenter;
import com.chen.heifeng.ewuyou.ui.message.presenter.MessageDetailsActivityPresenter;
import com.chen.heifeng.ewuyou.ui.mine.activity.AskPartnerActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.InviteRecordsActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.InviteRewardActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.ModifyMineInfoActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.MyCollectActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.VipActivity;
import com.chen.heifeng.ewuyou.ui.mine.presenter.AskPartnerActivityPresenter;
import com.chen.heifeng.ewuyou.ui.mine.presenter.InviteRecordsActivityPresenter;
import com.chen.heifeng.ewuyou.ui.mine.presenter.InviteRewardActivityPresenter;
import com.chen.heifeng.ewuyou.ui.mine.presenter.ModifyMineInfoActivityPresenter;
import com.chen.heifeng.ewuyou.ui.mine.presenter.MyCollectActivityPresenter;
import com.chen.heifeng.ewuyou.ui.mine.presenter.VipActivityPresenter;
import com.chen.heifeng.ewuyou.ui.pay.activity.SecurePayForBuyCourseActivity;
import com.chen.heifeng.ewuyou.ui.pay.presenter.SecurePayForBuyCourseActivityPresenter;
import com.chen.heifeng.ewuyou.ui.setting.activity.FeedbackActivity;
import com.chen.heifeng.ewuyou.ui.setting.activity.ModifyPhoneActivity;
import com.chen.heifeng.ewuyou.ui.setting.activity.SettingActivity;
import com.chen.heifeng.ewuyou.ui.setting.presenter.FeedbackActivityPresenter;
import com.chen.heifeng.ewuyou.ui.setting.presenter.ModifyPhoneActivityPresenter;
import com.chen.heifeng.ewuyou.ui.setting.presenter.SettingActivityPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Holds the Activity binding wrapped in DoubleCheck. It is assigned once in initialize and read
   * by getActivity. The private constructor sets it before any caller gets a reference, so it is
   * never null when read.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Reachable only through Builder.build, which has already rejected a missing module or
   * component. Both arguments are therefore non-null here.
   */
  private DaggerActivityComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {

    initialize(activityModuleParam, appComponentParam);
  }

  /**
   * Entry point for creating a component. Callers chain activityModule and appComponent, then call
   * build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once per component and builds the provider from the module, so later getActivity calls do
   * no setup work.
   */
  private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponentParam) {

    // DoubleCheck.provider memoizes the factory. The first get asks ActivityModule for the
    // Activity, and later calls return that same object. Its double-checked locking makes the
    // first call thread-safe. Without the wrapper, each getActivity call would ask the module
    // again.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
      }

  @Override
  public Activity getActivity() {

    // Delegates to the memoized provider. For example, two calls on one component return the
    // identical Activity, while two components built separately each keep their own cache.
    return provideActivityProvider.get();
     }

  @Override
  public void inject(HomeActivity activity) {

    // Each inject overload forwards to its private helper and ignores the returned instance. Which
    // overload runs depends on the declared type of the argument at the call site.
    injectHomeActivity(activity);
      }

  @Override
  public void inject(CarouseActivity activity) {

    injectCarouseActivity(activity);
      }

  @Override
  public void inject(LaunchActivity activity) {

    injectLaunchActivity(activity);
      }

  @Override
  public void inject(CommentDetailsActivity activity) {

    injectCommentDetailsActivity(activity);
      }

  @Override
  public void inject(FeedbackActivity activity) {

    injectFeedbackActivity(activity);
      }

  @Override
  public void inject(ModifyPhoneActivity activity) {

    injectModifyPhoneActivity(activity);
      }

  @Override
  public void inject(MyCollectActivity activity) {

    injectMyCollectActivity(activity);
      }

  @Override
  public void inject(CourseDetailsActivity activity) {

    injectCourseDetailsActivity(activity);
      }

  @Override
  public void inject(SettingActivity activity) {

    injectSettingActivity(activity);
      }

  @Override
  public void inject(ModifyMineInfoActivity activity) {

    injectModifyMineInfoActivity(activity);
      }

  @Override
  public void inject(MessageDetailsActivity activity) {

    injectMessageDetailsActivity(activity);
      }

  @Override
  public void inject(BindPhoneActivity activity) {

    injectBindPhoneActivity(activity);
      }

  @Override
  public void inject(SecurePayForBuyCourseActivity activity) {

    injectSecurePayForBuyCourseActivity(activity);
      }

  @Override
  public void inject(VipActivity activity) {

    injectVipActivity(activity);
      }

  @Override
  public void inject(InviteRecordsActivity activity) {

    injectInviteRecordsActivity(activity);
      }

  @Override
  public void inject(DownloadDetailsActivity activity) {

    injectDownloadDetailsActivity(activity);
      }

  @Override
  public void inject(InviteRewardActivity activity) {

    injectInviteRewardActivity(activity);
      }

  @Override
  public void inject(AskPartnerActivity activity) {

    injectAskPartnerActivity(activity);
      }

  @Override
  public void inject(AllCourseActivity activity) {

    injectAllCourseActivity(activity);
      }

  @Override
  public void inject(MessageCenterActivity activity) {

    injectMessageCenterActivity(activity);
      }

  @Override
  public void inject(MyDownloadActivity activity) {

    injectMyDownloadActivity(activity);
      }

  @Override
  public void inject(TodayKnowledgeActivity activity) {

    injectTodayKnowledgeActivity(activity);
      }

  @Override
  public void inject(LoginActivity activity) {

    injectLoginActivity(activity);
      }

  @Override
  public void inject(SearchCourseActivity activity) {

    injectSearchCourseActivity(activity);
      }

  @Override
  public void inject(WatchFootprintActivity activity) {

    injectWatchFootprintActivity(activity);
      }

  /**
   * Builds a fresh HomeActivityPresenter with no arguments on every call and passes it along with
   * the activity. The same activity reference is returned unchanged.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    // Presenters have no scope or cache, so calling inject twice on one HomeActivity constructs a
    // second presenter object.
    MyActivity_MembersInjector.injectMPresenter(instance, new HomeActivityPresenter());
    return instance;
  }

  private CarouseActivity injectCarouseActivity(CarouseActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new CarouseActivityPresenter());
    return instance;
  }

  private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new LaunchActivityPresenter());
    return instance;
  }

  private CommentDetailsActivity injectCommentDetailsActivity(CommentDetailsActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new CommentDetailsActivityPresenter());
    return instance;
  }

  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new FeedbackActivityPresenter());
    return instance;
  }

  private ModifyPhoneActivity injectModifyPhoneActivity(ModifyPhoneActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new ModifyPhoneActivityPresenter());
    return instance;
  }

  private MyCollectActivity injectMyCollectActivity(MyCollectActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new MyCollectActivityPresenter());
    return instance;
  }

  private CourseDetailsActivity injectCourseDetailsActivity(CourseDetailsActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new CourseDetailsActivityPresenter());
    return instance;
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new SettingActivityPresenter());
    return instance;
  }

  private ModifyMineInfoActivity injectModifyMineInfoActivity(ModifyMineInfoActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new ModifyMineInfoActivityPresenter());
    return instance;
  }

  private MessageDetailsActivity injectMessageDetailsActivity(MessageDetailsActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new MessageDetailsActivityPresenter());
    return instance;
  }

  private BindPhoneActivity injectBindPhoneActivity(BindPhoneActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new BindPhoneActivityPresenter());
    return instance;
  }

  /**
   * Follows the same pattern as every helper here. The presenter class is fixed by the activity
   * class: SecurePayForBuyCourseActivity always gets a new SecurePayForBuyCourseActivityPresenter.
   */
  private SecurePayForBuyCourseActivity injectSecurePayForBuyCourseActivity(SecurePayForBuyCourseActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new SecurePayForBuyCourseActivityPresenter());
    return instance;
  }

  private VipActivity injectVipActivity(VipActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new VipActivityPresenter());
    return instance;
  }

  private InviteRecordsActivity injectInviteRecordsActivity(InviteRecordsActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new InviteRecordsActivityPresenter());
    return instance;
  }

  private DownloadDetailsActivity injectDownloadDetailsActivity(DownloadDetailsActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new DownloadDetailsActivityPresenter());
    return instance;
  }

  private InviteRewardActivity injectInviteRewardActivity(InviteRewardActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new InviteRewardActivityPresenter());
    return instance;
  }

  private AskPartnerActivity injectAskPartnerActivity(AskPartnerActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new AskPartnerActivityPresenter());
    return instance;
  }

  private AllCourseActivity injectAllCourseActivity(AllCourseActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new AllCourseActivityPresenter());
    return instance;
  }

  private MessageCenterActivity injectMessageCenterActivity(MessageCenterActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new MessageCenterActivityPresenter());
    return instance;
  }

  private MyDownloadActivity injectMyDownloadActivity(MyDownloadActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new MyDownloadActivityPresenter());
    return instance;
  }

  private TodayKnowledgeActivity injectTodayKnowledgeActivity(TodayKnowledgeActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new TodayKnowledgeActivityPresenter());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new LoginActivityPresenter());
    return instance;
  }

  private SearchCourseActivity injectSearchCourseActivity(SearchCourseActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new SearchCourseActivityPresenter());
    return instance;
  }

  /**
   * Each interface overload needs a helper like this one and a forwarding override above. Without
   * them, this class no longer satisfies ActivityComponent.
   */
  private WatchFootprintActivity injectWatchFootprintActivity(WatchFootprintActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, new WatchFootprintActivityPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs. It can only be obtained through builder(), because its
   * constructor is private. Its fields are plain and unsynchronized.
   */
  public static final class Builder {
    /**
     * Stays null until activityModule is called, and build rejects it while still null.
     */
    private ActivityModule activityModule;

    /**
     * Stays null until appComponent is called, and build rejects it while still null.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws NullPointerException on null, so a bad module fails at this call
      // rather than in build. Calling this twice keeps the later module.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null component throws NullPointerException here. A repeated call replaces the earlier
      // value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivityComponent build() {
      // Each check throws IllegalStateException naming the missing class when its setter was never
      // called. For example, builder().activityModule(m).build() passes this line and fails on the
      // next one.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Every build call creates a new component with its own Activity cache, even when the same
      // builder is reused.
      return new DaggerActivityComponent(activityModule, appComponent);
    }
  }
}
