/*
 * Declares the fragment-level Dagger component, which depends on AppComponent and draws bindings
 * from FragmentModule. It exposes the host Activity and offers one members-injection method per
 * supported fragment class. DaggerFragmentComponent implements it, turning each inject call into a
 * new presenter handed to the fragment.
 */
package com.chen.heifeng.ewuyou.dagger.component;

import android.app.Activity;

import com.chen.heifeng.ewuyou.dagger.module.FragmentModule;
import com.chen.heifeng.ewuyou.dagger.scope.FragmentScope;
import com.chen.heifeng.ewuyou.ui.course.fragment.AllCourseChildFragment;
import com.chen.heifeng.ewuyou.ui.course.fragment.CourseDetailsAudioFragment;
import com.chen.heifeng.ewuyou.ui.course.fragment.CourseDetailsFragment_desc;
import com.chen.heifeng.ewuyou.ui.course.fragment.CourseDetailsFragment_h5;
import com.chen.heifeng.ewuyou.ui.course.fragment.CourseDetailsFragment_select;
import com.chen.heifeng.ewuyou.ui.course.fragment.CourseDetailsVideoFragment;
import com.chen.heifeng.ewuyou.ui.download.fragment.DownloadFragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageChild01Fragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageChildFreeFragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageChildOtherFragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageFragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.MineFragment;
import com.chen.heifeng.ewuyou.ui.message.fragment.MessageChildMineFragment;
import com.chen.heifeng.ewuyou.ui.message.fragment.MessageChildSysFragment;
import com.chen.heifeng.ewuyou.ui.mine.fragment.AskPartnerStepFragment_01;
import com.chen.heifeng.ewuyou.ui.mine.fragment.AskPartnerStepFragment_02;
import com.chen.heifeng.ewuyou.ui.mine.fragment.AskPartnerStepFragment_03;
import com.chen.heifeng.ewuyou.ui.mine.fragment.InviteRecordsChildFragment_01;
import com.chen.heifeng.ewuyou.ui.mine.fragment.InviteRecordsChildFragment_02;

import dagger.Component;

/**
 * Scoped bindings of this component are kept once per component instance, and in the
 * implementation the Activity binding is held that way.
 */
@FragmentScope
@Component(dependencies = AppComponent.class , modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Provision method backed by FragmentModule; callers of one component instance receive the
     * same Activity on every call.
     */
    Activity getActivity();

    /**
     * Overloads are resolved at compile time by parameter type, so each fragment class needs its
     * own entry, and a fragment held as a base type cannot be injected through these methods.
     */
    void inject(HomePageFragment fragment);

    void inject(AskPartnerStepFragment_03 fragment);

    void inject(AskPartnerStepFragment_02 fragment);

    void inject(AskPartnerStepFragment_01 fragment);

    void inject(CourseDetailsFragment_select fragment);

    void inject(CourseDetailsFragment_h5 fragment);

    void inject(CourseDetailsFragment_desc fragment);

    void inject(CourseDetailsVideoFragment fragment);

    void inject(CourseDetailsAudioFragment fragment);

    void inject(MineFragment fragment);

    void inject(HomePageChildFreeFragment fragment);

    void inject(InviteRecordsChildFragment_01 fragment);

    void inject(InviteRecordsChildFragment_02 fragment);

    void inject(AllCourseChildFragment fragment);

    void inject(DownloadFragment fragment);

    void inject(MessageChildMineFragment fragment);

    void inject(MessageChildSysFragment fragment);

    void inject(HomePageChildOtherFragment fragment);

    /**
     * DaggerFragmentComponent implements this interface, so adding an overload here without a
     * matching override there stops that class from compiling.
     */
    void inject(HomePageChild01Fragment fragment);
}
