package com.chen.heifeng.ewuyou.dagger.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.chen.heifeng.ewuyou.dagger.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * The activity the fragment is attached to at the time of the first request.
     */
    @Provides @FragmentScope Activity provideActivity() {
        return this.mFragment.getActivity();
    }
}
