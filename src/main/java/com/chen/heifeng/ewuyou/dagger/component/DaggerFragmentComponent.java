/*
 * Builds a per-fragment object graph from a FragmentModule and an AppComponent, and uses it to
 * give each supported fragment a newly created presenter. A caller gets a Builder from builder(),
 * supplies both dependencies and then calls build(). The private constructor runs initialize once
 * to set up the single Activity provider. Each public inject overload forwards to a private inject
 * method, which constructs a new presenter of the matching type and passes it, with the fragment,
 * to MyFragment_MembersInjector.injectMPresenter. The Activity provider is the only state kept per
 * component instance; presenters are not stored here, so every inject call produces a different
 * presenter object.
 */
package com.chen.heifeng.ewuyou.dagger.component;

import android.app.Activity;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.dagger.module.FragmentModule;
import com.chen.heifeng.ewuyou.dagger.module.FragmentModule_ProvideActivityFactory;
import com.chen.heifeng.ewuyou.ui.course.fragment.AllCourseChildFragment;
import com.chen.heifeng.ewuyou.ui.course.fragment.CourseDetailsAudioFragment;
import com.chen.heifeng.ewuyou.ui.course.fragment.CourseDetailsFragment_desc;
import com.chen.heifeng.ewuyou.ui.course.fragment.CourseDetailsFragment_h5;
import com.chen.heifeng.ewuyou.ui.course.fragment.CourseDetailsFragment_select;
import com.chen.heifeng.ewuyou.ui.course.fragment.CourseDetailsVideoFragment;
import com.chen.heifeng.ewuyou.ui.course.presenter.AllCourseChildFragmentPresenter;
import com.chen.heifeng.ewuyou.ui.course.presenter.CourseDetailsAudioFragmentPresenter;
import com.chen.heifeng.ewuyou.ui.course.presenter.CourseDetailsFragment_descPresenter;
import com.chen.heifeng.ewuyou.ui.course.presenter.CourseDetailsFragment_h5Presenter;
import com.chen.heifeng.ewuyou.ui.course.presenter.CourseDetailsFragment_selectPresenter;
import com.chen.heifeng.ewuyou.ui.course.presenter.CourseDetailsVideoFragmentPresenter;
import com.chen.heifeng.ewuyou.ui.download.fragment.DownloadFragment;
import com.chen.heifeng.ewuyou.ui.download.presenter.DownloadFragmentPresenter;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageChild01Fragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageChildFreeFragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageChildOtherFragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageFragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.MineFragment;
import com.chen.heifeng.ewuyou.ui.home.presenter.HomePageChild01FragmentPresenter;
import com.chen.heifeng.ewuyou.ui.home.presenter.HomePageChildFreeFragmentPresenter;
import com.chen.heifeng.ewuyou.ui.home.presenter.HomePageChildOtherFragmentPresenter;
import com.chen.heifeng.ewuyou.ui.home.presenter.HomePageFragmentPresenter;
import com.chen.heifeng.ewuyou.ui.home.presenter.MineFragmentPresenter;
import com.chen.heifeng.ewuyou.ui.message.fragment.MessageChildMineFragment;
import com.chen.heifeng.ewuyou.ui.message.fragment.MessageChildSysFragment;
import com.chen.heifeng.ewuyou.ui.message.presenter.MessageChildMineFragmentPresenter;
import com.chen.heifeng.ewuyou.ui.message.presenter.MessageChildSysFragmentPresenter;
import com.chen.heifeng.ewuyou.ui.mine.fragment.AskPartnerStepFragment_01;
import com.chen.heifeng.ewuyou.ui.mine.fragment.AskPartnerStepFragment_02;
import com.chen.heifeng.ewuyou.ui.mine.fragment.AskPartnerStepFragment_03;
import com.chen.heifeng.ewuyou.ui.mine.fragment.InviteRecordsChildFragment_01;
import com.chen.heifeng.ewuyou.ui.mine.fragment.InviteRecordsChildFragment_02;
import com.chen.heifeng.ewuyou.ui.mine.presenter.AskPartnerStepFragment_01Presenter;
import com.chen.heifeng.ewuyou.ui.mine.presenter.AskPartnerStepFragment_02Presenter;
import com.chen.heifeng.ewuyou.ui.mine.presenter.AskPartnerStepFragment_03Presenter;
import com.chen.heifeng.ewuyou.ui.mine.presenter.InviteRecordsChildFragmentPresenter_01;
import com.chen.heifeng.ewuyou.ui.mine.presenter.InviteRecordsChildFragmentPresenter_02;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one Activity provider per instance, and instances can only be created through Builder
 * because the constructor is private.
 */
@SuppressWarnings("unchecked")
public final class DaggerFragmentComponent implements FragmentComponent {
    /**
     * Set once in initialize and memoized, so every getActivity call on one instance yields the
     * same Activity object.
     */
    private Provider<Activity> provideActivityProvider;

    /**
     * Reached only from Builder.build, which has already rejected a missing module or app
     * component, so both parameters are non-null here.
     */
    private DaggerFragmentComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam){

        initialize(fragmentModuleParam, appComponentParam);
    }

    /**
     * Entry point for creating the component; the returned Builder starts empty, and build() fails
     * until both fragmentModule and appComponent have been set.
     */
    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam){

        // Wrapping the module factory in DoubleCheck makes the module's Activity method run at
        // most once per component. The first get() calls it and caches the result, and later get()
        // calls return that cached value, with locking so that concurrent first calls still see
        // one instance.
        this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    }

    /**
     * Returns the Activity supplied by FragmentModule, not by AppComponent; repeated calls on one
     * component return the same object.
     */
    @Override
    public Activity getActivity(){
        return provideActivityProvider.get();
    }

    /**
     * Each public inject overload only delegates to the matching private method and discards its
     * return value. Overload choice depends on the argument's static type, so a fragment must be
     * passed as its concrete class.
     */
    @Override
    public void inject(HomePageFragment fragment){
        injectHomePageFragment(fragment);
    }


    @Override
    public void inject(AskPartnerStepFragment_03 fragment){
        injectAskPartnerStepFragment_03(fragment);
    }


    @Override
    public void inject(AskPartnerStepFragment_02 fragment){
        injectAskPartnerStepFragment_02(fragment);
    }


    @Override
    public void inject(AskPartnerStepFragment_01 fragment){
        injectAskPartnerStepFragment_01(fragment);
    }


    /**
     * The parameter names here differ from the interface's, which has no effect because Java
     * matches overrides by parameter types only.
     */
    @Override
    public void inject(CourseDetailsFragment_select fragment_select){
        injectCourseDetailsFragment_select(fragment_select);
    }


    @Override
    public void inject(CourseDetailsFragment_h5 fragment_h){
        injectCourseDetailsFragment_h5(fragment_h);
    }


    @Override
    public void inject(CourseDetailsFragment_desc fragment_desc){
        injectCourseDetailsFragment_desc(fragment_desc);
    }


    @Override
    public void inject(CourseDetailsVideoFragment fragment){
        injectCourseDetailsVideoFragment(fragment);
    }


    @Override
    public void inject(CourseDetailsAudioFragment fragment){
        injectCourseDetailsAudioFragment(fragment);
    }


    @Override
    public void inject(MineFragment fragment){
        injectMineFragment(fragment);
    }


    @Override
    public void inject(HomePageChildFreeFragment fragment){
        injectHomePageChildFreeFragment(fragment);
    }


    @Override
    public void inject(InviteRecordsChildFragment_01 fragment){
        injectInviteRecordsChildFragment_01(fragment);
    }


    @Override
    public void inject(InviteRecordsChildFragment_02 fragment){
        injectInviteRecordsChildFragment_02(fragment);
    }


    @Override
    public void inject(AllCourseChildFragment fragment){
        injectAllCourseChildFragment(fragment);
    }


    @Override
    public void inject(DownloadFragment fragment){
        injectDownloadFragment(fragment);
    }


    @Override
    public void inject(MessageChildMineFragment fragment){
        injectMessageChildMineFragment(fragment);
    }


    @Override
    public void inject(MessageChildSysFragment fragment){
        injectMessageChildSysFragment(fragment);
    }


    @Override
    public void inject(HomePageChildOtherFragment fragment){
        injectHomePageChildOtherFragment(fragment);
    }


    @Override
    public void inject(HomePageChild01Fragment fragment){
        injectHomePageChild01Fragment(fragment);
    }


    /**
     * Creates a new HomePageFragmentPresenter on every call, so injecting the same fragment twice
     * passes it a second, separate presenter. Presenters are built with no constructor arguments,
     * so nothing from the module or AppComponent reaches them.
     */
    private HomePageFragment injectHomePageFragment(HomePageFragment fragment){
        MyFragment_MembersInjector.injectMPresenter(fragment, new HomePageFragmentPresenter());
        return fragment;
    }


    private AskPartnerStepFragment_03 injectAskPartnerStepFragment_03(AskPartnerStepFragment_03 fragment){
        MyFragment_MembersInjector.injectMPresenter(fragment, new AskPartnerStepFragment_03Presenter());
        return fragment;
    }


    private AskPartnerStepFragment_02 injectAskPartnerStepFragment_02(AskPartnerStepFragment_02 fragment){
        MyFragment_MembersInjector.injectMPresenter(fragment, new AskPartnerStepFragment_02Presenter());
        return fragment;
    }


    private AskPartnerStepFragment_01 injectAskPartnerStepFragment_01(AskPartnerStepFragment_01 fragment){
        MyFragment_MembersInjector.injectMPresenter(fragment, new AskPartnerStepFragment_01Presenter());
        return fragment;
    }


    /**
     * Follows the same pattern as the other private injectors: one new
     * CourseDetailsFragment_selectPresenter per call, handed to the shared
     * MyFragment_MembersInjector helper with the fragment, and the same fragment reference is
     * returned.
     */
    private CourseDetailsFragment_select injectCourseDetailsFragment_select(CourseDetailsFragment_select fragment_select){
        MyFragment_MembersInjector.injectMPresenter(fragment_select, new CourseDetailsFragment_selectPresenter());
        return fragment_select;
    }


    private CourseDetailsFragment_h5 injectCourseDetailsFragment_h5(CourseDetailsFragment_h5 fragment_h){
        MyFragment_MembersInjector.injectMPresenter(fragment_h, new CourseDetailsFragment_h5Presenter());
        return fragment_h;
    }


    private CourseDetailsFragment_desc injectCourseDetailsFragment_desc(CourseDetailsFragment_desc fragment_desc){
        MyFragment_MembersInjector.injectMPresenter(fragment_desc, new CourseDetailsFragment_descPresenter());
        return fragment_desc;
    }


    private CourseDetailsVideoFragment injectCourseDetailsVideoFragment(CourseDetailsVideoFragment fragment){
        MyFragment_MembersInjector.injectMPresenter(fragment, new CourseDetailsVideoFragmentPresenter());
        return fragment;
    }


    private CourseDetailsAudioFragment injectCourseDetailsAudioFragment(CourseDetailsAudioFragment fragment){
        MyFragment_MembersInjector.injectMPresenter(fragment, new CourseDetailsAudioFragmentPresenter());
        return fragment;
    }


    private MineFragment injectMineFragment(MineFragment fragment){
        MyFragment_MembersInjector.injectMPresenter(fragment, new MineFragmentPresenter());
        return fragment;
    }


    private HomePageChildFreeFragment injectHomePageChildFreeFragment(HomePageChildFreeFragment fragment){
        MyFragment_MembersInjector.injectMPresenter(fragment, new HomePageChildFreeFragmentPresenter());
        return fragment;
    }


    /**
     * Pairs InviteRecordsChildFragment_01 with InviteRecordsChildFragmentPresenter_01. The suffix
     * comes after Presenter here, unlike the AskPartnerStep pairs, so each fragment must be
     * matched to its presenter by exact class rather than by a naming rule.
     */
    private InviteRecordsChildFragment_01 injectInviteRecordsChildFragment_01(InviteRecordsChildFragment_01 fragment){
        MyFragment_MembersInjector.injectMPresenter(fragment, new InviteRecordsChildFragmentPresenter_01());
        return fragment;
    }


    private InviteRecordsChildFragment_02 injectInviteRecordsChildFragment_02(InviteRecordsChildFragment_02 fragment){
        MyFragment_MembersInjector.injectMPresenter(fragment, new InviteRecordsChildFragmentPresenter_02());
        return fragment;
    }


    private AllCourseChildFragment injectAllCourseChildFragment(AllCourseChildFragment fragment){
        MyFragment_MembersInjector.injectMPresenter(fragment, new AllCourseChildFragmentPresenter());
        return fragment;
    }


    private DownloadFragment injectDownloadFragment(DownloadFragment fragment){
        MyFragment_MembersInjector.injectMPresenter(fragment, new DownloadFragmentPresenter());
        return fragment;
    }


    private MessageChildMineFragment injectMessageChildMineFragment(MessageChildMineFragment fragment){
        MyFragment_MembersInjector.injectMPresenter(fragment, new MessageChildMineFragmentPresenter());
        return fragment;
    }


    /**
     * Each message fragment gets its own presenter type, so MessageChildSysFragment never receives
     * a MessageChildMineFragmentPresenter, and the reverse holds too.
     */
    private MessageChildSysFragment injectMessageChildSysFragment(MessageChildSysFragment fragment){
        MyFragment_MembersInjector.injectMPresenter(fragment, new MessageChildSysFragmentPresenter());
        return fragment;
    }


    private HomePageChildOtherFragment injectHomePageChildOtherFragment(HomePageChildOtherFragment fragment){
        MyFragment_MembersInjector.injectMPresenter(fragment, new HomePageChildOtherFragmentPresenter());
        return fragment;
    }


    /**
     * Last of the private injectors. Adding a fragment means adding an interface overload, a
     * public override here and a private method like this one.
     */
    private HomePageChild01Fragment injectHomePageChild01Fragment(HomePageChild01Fragment fragment){
        MyFragment_MembersInjector.injectMPresenter(fragment, new HomePageChild01FragmentPresenter());
        return fragment;
    }


    /**
     * Collects the two required dependencies. Setters may be called in any order, and calling one
     * again overwrites the earlier value, since each only replaces its field.
     */
    public static final class Builder {
        private FragmentModule fragmentModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails
         * here rather than later in build.
         */
        public Builder fragmentModule(FragmentModule fragmentModule){
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }


        /**
         * Rejects null at once, as fragmentModule does, so build sees either a real AppComponent
         * or an unset field.
         */
        public Builder appComponent(AppComponent appComponent){
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }


        /**
         * Returns a new component on each call; two builds from the same Builder share the module
         * and app component but keep separate Activity caches.
         */
        public FragmentComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class when a
            // setter was never called; the module is checked first, then the app component.
            Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerFragmentComponent(fragmentModule, appComponent);
        }

    }

}
