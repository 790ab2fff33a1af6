/*
 * Dagger module that hands the activity it was built with to an activity-scoped graph, so that
 * graph serves one Activity instance.
 */
package com.chen.heifeng.ewuyou.dagger.module;

import android.app.Activity;

import com.chen.heifeng.ewuyou.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides @ActivityScope Activity provideActivity() {
        return this.mActivity;
    }
}
